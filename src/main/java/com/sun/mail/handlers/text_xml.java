/*
 * Reuses the text_plain handler for text/xml content by overriding getDF to return one XML String
 * flavor shared by all instances.
 */
package com.sun.mail.handlers;

import javax.activation.ActivationDataFlavor;

/**
 * DataContentHandler for text/xml content.
 */
public class text_xml extends text_plain {
    private static ActivationDataFlavor myDF = new ActivationDataFlavor(String.class, "text/xml", "XML String");

    protected ActivationDataFlavor getDF() { return myDF; }
}
