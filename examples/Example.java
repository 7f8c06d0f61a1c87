/*
 * Runs each extension function once on a two-book document and prints what it gives. main first
 * builds the host objects: a ProfessionalConfiguration, an XPathContext whose context item is the
 * parsed books, a compiled query and a compiled stylesheet. The query and stylesheet are handed to
 * the functions wrapped in ObjectValue. The pedigree step and the final curried call each reuse an
 * earlier result: PedigreeFn reads the map that WithPedigree produced, and add_1 writes into the
 * list already passed to ObjectMap.
 */
import com.welromex.config.ProfessionalConfiguration;
import com.welromex.functions.extfn.ObjectMap;
import com.welromex.functions.extfn.PedigreeFn;
import com.welromex.functions.extfn.QueryFn;
import com.welromex.functions.extfn.TransformFn;
import com.welromex.functions.extfn.WithPedigree;
import com.welromex.functions.hof.CurriedFunction;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

import net.sf.saxon.PreparedStylesheet;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.ma.map.HashTrieMap;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.Function;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.StringValue;

/**
 * The host's part (a configuration, a context, a compiled query and stylesheet), then a call of each function.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        NodeInfo books = parse("<books><book>Emma</book><book>Persuasion</book></books>");
        ProfessionalConfiguration config = new ProfessionalConfiguration();
        XPathContext context = new XPathContext(config, books);
        XQueryExpression query = new XQueryExpression("//book[. = $title]");
        // The stylesheet reads both parameters. With greeting Hello and title Emma, its concat
        // gives "Hello, Emma of 2", because count(//book) finds the two book elements.
        PreparedStylesheet stylesheet = new PreparedStylesheet(TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(
                "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:param name='title'/><xsl:param name='greeting'/><xsl:template match='/'>"
                + "<out><xsl:value-of select=\"concat($greeting, ', ', $title, ' of ', count(//book))\"/></out>"
                + "</xsl:template></xsl:stylesheet>"))));

        HashTrieMap params = new HashTrieMap();
        params.initialPut(new StringValue("greeting"), new StringValue("Hello"));
        params.initialPut(new StringValue("title"), new StringValue("Emma"));
        NodeInfo result = new TransformFn().call(context, new Sequence[]{new ObjectValue<>(stylesheet), books, params});
        System.out.println("TransformFn: " + result.getStringValue());

        // getFirstChild() of the parsed document is the title element. Its name and text give
        // $title the value Emma, so the first match printed is the Emma book.
        NodeInfo title = new NodeInfo(parse("<title>Emma</title>").getUnderlyingNode().getFirstChild());
        Sequence<?> found = new QueryFn().call(context, new Sequence[]{new ObjectValue<>(query), books, title});
        System.out.println("QueryFn: " + found.head().getStringValue());

        HashTrieMap outer = new HashTrieMap();
        outer.initialPut(new StringValue("inner"), new HashTrieMap());
        // Only the wrapped map hands out pedigree-aware members, so the inner map taken from it by
        // key knows where it came from. PedigreeFn then gives a map whose key entry is inner.
        MapItem wrapped = (MapItem) new WithPedigree().call(context, new Sequence[]{outer});
        Sequence<?> inner = wrapped.get(new StringValue("inner"));
        MapItem pedigree = (MapItem) new PedigreeFn().call(context, new Sequence[]{inner}).head();
        System.out.println("WithPedigree, PedigreeFn: key " + pedigree.get(new StringValue("key")).head().getStringValue());

        List<String> list = new ArrayList<>();
        ObjectValue<List<String>> object = new ObjectValue<>(list);
        MapItem methods = new ObjectMap().call(context, new Sequence[]{object});
        // ProfessionalConfiguration grants no licensed feature, and the tests expect ObjectMap to
        // give an empty map then, so the second text is printed.
        System.out.println("ObjectMap: " + (methods.keyValuePairs().iterator().hasNext() ? "methods" : "empty map (no licence)"));

        Function add = ObjectMap.makeMethodMap(config, ArrayList.class, null).get("add_1");
        // The bound arguments are {object, null}, so the curried function takes one argument and
        // fills the null slot with "Emma". It then calls add_1 with the list object and "Emma",
        // and the list prints as [Emma].
        new CurriedFunction(add, new Sequence[]{object, null}).call(context, new Sequence[]{new StringValue("Emma")});
        System.out.println("ObjectMap.makeMethodMap: add_1 bound to a list gives " + list);
    }

    private static NodeInfo parse(String xml) throws Exception {
        return new NodeInfo(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))));
    }
}
