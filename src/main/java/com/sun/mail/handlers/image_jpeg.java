package com.sun.mail.handlers;

import javax.activation.ActivationDataFlavor;

/**
 * The DataContentHandler for image/jpeg data.
 */
public class image_jpeg extends image_gif {
    static Class imageClass = null;

    /**
     * The class is looked up by name when this class initializes. If it is missing, the handler
     * class fails to load.
     */
    private static ActivationDataFlavor myDF = new ActivationDataFlavor(imageClass!=null?imageClass:(imageClass=loadClass("java.awt.Image")), "image/jpeg", "JPEG Image");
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
