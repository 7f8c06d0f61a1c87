package com.welromex.config;

import net.sf.saxon.Configuration;

/**
 * The configuration of the professional edition. It grants no licensed feature of its own.
 */

public class ProfessionalConfiguration extends Configuration {
}
