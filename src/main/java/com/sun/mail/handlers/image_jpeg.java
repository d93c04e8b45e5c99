/*
 * Supplies the JPEG data flavor to the image_gif handler it extends, overriding only getDF, so
 * every other behaviour is inherited.
 */
package com.sun.mail.handlers;

import java.awt.Image;

import javax.activation.ActivationDataFlavor;

/**
 * The DataContentHandler for image/jpeg data.
 */
public class image_jpeg extends image_gif {
    private static ActivationDataFlavor myDF = new ActivationDataFlavor(Image.class, "image/jpeg", "JPEG Image");

    protected ActivationDataFlavor getDF() { return myDF; }
}
