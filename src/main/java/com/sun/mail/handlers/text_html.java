package com.sun.mail.handlers;

import javax.activation.ActivationDataFlavor;

/**
 * DataContentHandler for text/html content.
 */
public class text_html extends text_plain{
    static Class stringClass = null;

    /**
     * The class is looked up by name when this class initializes. If it is missing, the handler
     * class fails to load.
     */
    private static ActivationDataFlavor myDF = new ActivationDataFlavor(stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")), "text/html", "HTML String");
    /**
     * Wraps the checked exception in an Error so it can be called from a static field initializer.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }}

    protected ActivationDataFlavor getDF() { return myDF; }
}
