/*
 * Checks the extension functions against a three-book DOM document, read through the source node
 * and a context whose context item it is. Helpers build the argument arrays for TransformFn and
 * QueryFn, and tests cover how parameter nodes and maps bind and the exact error messages. The
 * pedigree test wraps a map and an array with WithPedigree and reads PedigreeFn's map for one
 * member. The last test expects ObjectMap to be empty without a licence, then calls methods from
 * makeMethodMap, one of them curried.
 */
package com.welromex.functions.extfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.welromex.config.ProfessionalConfiguration;
import com.welromex.functions.hof.CurriedFunction;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.xml.sax.InputSource;

import net.sf.saxon.PreparedStylesheet;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.ma.arrays.ArrayItem;
import net.sf.saxon.ma.arrays.SimpleArrayItem;
import net.sf.saxon.ma.map.HashTrieMap;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.Function;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.SequenceTool;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.om.ZeroOrOne;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.Int64Value;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.QNameValue;
import net.sf.saxon.value.StringValue;

public class ExtensionFunctionsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own document. Its three
     * books make count(//book) give 3.
     */
    private final Document books = parse("<books><book n='1'>A</book><book n='2'>B</book><book n='3'>C</book></books>");
    private final NodeInfo source = new NodeInfo(books);
    private final XPathContext context = new XPathContext(new ProfessionalConfiguration(), source);

    /**
     * Checked parser exceptions become AssertionError so that parse can be used in field
     * initializers.
     */
    private static Document parse(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void assertFails(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(XPathException.class, call).getMessage());
    }

    private NodeInfo transform(Sequence<?> params) throws Exception {
        String xslt = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:param name='title'/><xsl:param name='greeting'/><xsl:param name='mark'/><xsl:template match='/'>"
                + "<out><xsl:value-of select=\"concat($greeting, ' ', $title, $mark, ' ', count(//book))\"/></out>"
                + "</xsl:template></xsl:stylesheet>";
        PreparedStylesheet pss = new PreparedStylesheet(TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(xslt))));
        return new TransformFn().call(context, new Sequence[]{new ObjectValue<>(pss), source, params});
    }

    /**
     * Concatenates the string values of all result items, so books B and C come back as "BC".
     */
    private String query(Sequence<?>... args) throws XPathException {
        String out = "";
        SequenceIterator result = new QueryFn().call(context, args).iterate();
        for (Item item; (item = result.next()) != null; ) {
            out += item.getStringValue();
        }
        return out;
    }

    @Test
    public void transformBindsElementAndMapParameters() throws Exception {
        HashTrieMap map = new HashTrieMap();
        map.initialPut(new StringValue("greeting"), new StringValue("Hello"));
        map.initialPut(new QNameValue(new StructuredQName("", "", "mark")), new StringValue("!"));
        // The expected output shows no trace of this entry, so an integer key binds no parameter.
        map.initialPut(Int64Value.makeIntegerValue(1), new StringValue("ignored"));
        // An element parameter binds by its name and text, giving $title the value B. With
        // greeting Hello, mark ! and three books, the concat gives "Hello B! 3".
        NodeInfo title = new NodeInfo(parse("<title>B</title>").getDocumentElement());
        // The parameters arrive as one lazily read sequence holding a node and a map, not as
        // separate arguments.
        Sequence<?> params = SequenceTool.toLazySequence(SequenceIterator.of(List.of(title, map).iterator()));
        assertEquals("Hello B! 3", transform(params).getStringValue());
    }

    @Test
    public void transformErrors() throws Exception {
        assertFails("Parameters passed to saxon:transform() must be nodes", () -> transform(new StringValue("x")));
        assertFails("Parameters passed to saxon:transform() must be element, attribute, or document nodes",
                () -> transform(new NodeInfo(books.createTextNode("x"))));
        // An empty stylesheet argument makes TransformFn give null rather than fail, even with the
        // parameter argument left out.
        assertNull(new TransformFn().call(context, new Sequence[]{ZeroOrOne.empty(), source}));
    }

    @Test
    public void queryBindsParametersAndContextItem() throws Exception {
        // The fragment passes the parameter check as a document node. Its children lo and hi bind
        // $lo to 2 and $hi to 3, which selects books B and C.
        DocumentFragment params = books.createDocumentFragment();
        params.appendChild(books.createElement("lo")).setTextContent("2");
        params.appendChild(books.createElement("hi")).setTextContent("3");
        ObjectValue<XQueryExpression> query = new ObjectValue<>(new XQueryExpression("//book[@n >= $lo and @n <= $hi]"));
        assertEquals("BC", query(query, source, new NodeInfo(params)));
        // The one-argument form takes the caller's context item.
        assertEquals("ABC", query(new ObjectValue<>(new XQueryExpression("books/book"))));
    }

    @Test
    public void queryErrors() throws Exception {
        ObjectValue<XQueryExpression> query = new ObjectValue<>(new XQueryExpression("//book"));
        assertFails("Parameters passed to saxon:query() must be nodes", () -> query(query, source, new StringValue("x")));
        assertFails("Parameters passed to saxon:query() must be element, attribute, or document nodes",
                () -> query(query, source, new NodeInfo(books.createTextNode("x"))));
        assertNull(new QueryFn().call(context, new Sequence[]{ZeroOrOne.empty()}));
    }

    /**
     * PedigreeFn is given no context here. For a value without pedigree it must give a result
     * whose head() is null, as the last assertion of the next test expects.
     */
    private static MapItem pedigree(Item item) throws XPathException {
        return (MapItem) new PedigreeFn().call(null, new Sequence[]{item}).head();
    }

    @Test
    public void pedigreeGivesContainerKeyAndIndex() throws Exception {
        HashTrieMap outer = new HashTrieMap();
        outer.initialPut(new StringValue("inner"), new HashTrieMap());
        MapItem map = (MapItem) new WithPedigree().call(null, new Sequence[]{outer});
        MapItem mapPedigree = pedigree(map.get(new StringValue("inner")).head());
        // The container is the very wrapper that get was called on, not the plain map.
        assertSame(map, mapPedigree.get(new StringValue("container")));
        assertEquals(new StringValue("inner"), mapPedigree.get(new StringValue("key")));
        assertNull(mapPedigree.get(new StringValue("index")));

        SimpleArrayItem plain = new SimpleArrayItem(List.of(new StringValue("a"), new SimpleArrayItem(List.of())));
        ArrayItem array = (ArrayItem) new WithPedigree().call(null, new Sequence[]{plain});
        // array.get(1) is the second member, the empty array, because the Java index starts at 0.
        // The pedigree reports it as index 2, counting from 1.
        MapItem arrayPedigree = pedigree(array.get(1).head());
        assertSame(array, arrayPedigree.get(new StringValue("container")));
        assertEquals(Int64Value.makeIntegerValue(2), arrayPedigree.get(new StringValue("index")));
        assertNull(arrayPedigree.get(new StringValue("key")));

        // The wrapped root has no container, so its pedigree map has no entries, while the
        // unwrapped map below has no pedigree at all.
        assertFalse(pedigree(map).keyValuePairs().iterator().hasNext());
        assertNull(pedigree(outer));
    }

    @Test
    public void objectMapIsEmptyWithoutLicenceAndMethodMapBindsMethods() throws Exception {
        List<String> list = new ArrayList<>();
        ObjectValue<List<String>> object = new ObjectValue<>(list);
        assertFalse(new ObjectMap().call(context, new Sequence[]{object}).keyValuePairs().iterator().hasNext());

        Map<String, Function> methods = ObjectMap.makeMethodMap(new ProfessionalConfiguration(), ArrayList.class, null);
        // ArrayList has one size() but two add methods, with one and two parameters, and also both
        // remove(int) and remove(Object). The expected keys therefore give size a bare name, give
        // add none, and leave out remove_1.
        assertTrue(methods.keySet().containsAll(List.of("size", "size_0", "add_1", "add_2")));
        assertFalse(methods.containsKey("add") || methods.containsKey("remove_1"));
        // add_2's arity counts the target, so bound has three slots. With only slot 0 filled, the
        // curried function takes the index and then the element.
        Sequence[] bound = new Sequence[methods.get("add_2").getArity()];
        bound[0] = object;
        Function add = new CurriedFunction(methods.get("add_2"), bound);
        // add(int, E) is void, so the call answers the object.
        assertSame(object, add.call(context, new Sequence[]{Int64Value.makeIntegerValue(0), new StringValue("x")}));
        assertEquals(List.of("x"), list);
        // size is called with the list object alone and gives 1, as an integer value, after the
        // one add.
        assertEquals(Int64Value.makeIntegerValue(1), methods.get("size").call(context, new Sequence[]{object}));
    }
}
