/*
 * Checks the mail content handlers for text/html, text/xml and image/jpeg. One test writes a
 * three-part multipart message to bytes, parses it back and compares what each part returns. The
 * other asks the default CommandMap for each handler and inspects where it was loaded from and the
 * flavour it offers.
 */
package com.sun.mail.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import javax.activation.ActivationDataFlavor;
import javax.activation.CommandMap;
import javax.activation.DataContentHandler;
import javax.activation.DataHandler;
import javax.imageio.ImageIO;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.swing.ImageIcon;

import org.junit.Test;

/** HTML, XML and JPEG parts written out and read back through JavaMail. */
public class HandlersTest {

    @Test
    public void partsRoundTripThroughTheProjectsHandlers() throws Exception {
        // The é checks that the utf-8 charset on the HTML part survives writing and reading.
        String html = "<html><body><p>Caf\u00e9 golf</p></body></html>";
        String xml = "<?xml version=\"1.0\"?><course id=\"7\">Pebble</course>";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 30 by 20 RGB image encoded as JPEG; only its size is compared later, as lossy
        // JPEG need not return the same pixels.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);

        Session session = Session.getInstance(new Properties());
        MimeMessage message = new MimeMessage(session);
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart part = new MimeBodyPart();
        part.setContent(html, "text/html; charset=utf-8");
        multipart.addBodyPart(part);
        part = new MimeBodyPart();
        part.setContent(xml, "text/xml");
        multipart.addBodyPart(part);
        part = new MimeBodyPart();
        // The part is set through a DataHandler over raw bytes, so writing needs no image handler;
        // the JPEG handler is used only when the part is read back.
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(jpeg.toByteArray(), "image/jpeg")));
        multipart.addBodyPart(part);
        message.setContent(multipart);
        message.saveChanges();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);

        // Parsing the written bytes as a new message makes getContent go through the content
        // handlers instead of returning the objects set above.
        MimeMultipart read = (MimeMultipart) new MimeMessage(session, new ByteArrayInputStream(out.toByteArray())).getContent();
        assertEquals(html, read.getBodyPart(0).getContent());
        assertEquals(xml, read.getBodyPart(1).getContent());
        Image image = (Image) read.getBodyPart(2).getContent();
        assertEquals(30, new ImageIcon(image).getIconWidth());
        assertEquals(20, new ImageIcon(image).getIconHeight());
    }

    @Test
    public void hostCreatesTheProjectsHandlersWithTheirFlavours() {
        String[][] expected = {
            {"text/html", "java.lang.String", "HTML String"},
            {"text/xml", "java.lang.String", "XML String"},
            {"image/jpeg", "java.awt.Image", "JPEG Image"},
        };
        for (String[] e : expected) {
            DataContentHandler handler = CommandMap.getDefaultCommandMap().createDataContentHandler(e[0]);
            // A code source path not ending in .jar means the class came from a classes directory
            // rather than a jar.
            assertFalse(handler.getClass().getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
            // The first flavour must name the MIME type, the Java class getContent returns and the
            // display name.
            ActivationDataFlavor flavor = (ActivationDataFlavor) handler.getTransferDataFlavors()[0];
            assertTrue(flavor.isMimeTypeEqual(e[0]));
            assertEquals(e[1], flavor.getRepresentationClass().getName());
            assertEquals(e[2], flavor.getHumanPresentableName());
        }
    }
}
