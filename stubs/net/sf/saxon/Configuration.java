// Stand-in: grants no licensed feature, ever; external functions allowed, the default.
package net.sf.saxon;

import net.sf.saxon.lib.Feature;

public class Configuration {
    public boolean isLicensedFeature(int feature) {
        return false;
    }

    public boolean getBooleanProperty(Feature feature) {
        return feature == Feature.ALLOW_EXTERNAL_FUNCTIONS;
    }
}
