/*
 * Reuses the text_plain handler for text/html content by overriding getDF to return one HTML
 * String flavor shared by all instances.
 */
package com.sun.mail.handlers;

import javax.activation.ActivationDataFlavor;

/**
 * DataContentHandler for text/html content.
 */
public class text_html extends text_plain{
    private static ActivationDataFlavor myDF = new ActivationDataFlavor(String.class, "text/html", "HTML String");

    protected ActivationDataFlavor getDF() { return myDF; }
}
