// Part of the stand-in for the app's backend (stubs/server): pictures and files — the captcha drawn with java.awt,
// uploads stored and served back, pictures named by the seed data drawn on request, and the update package.
package server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Media {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    static String captchaPng(String code, Random random) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 248));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 29 + random.nextInt(6) - 3);
        }
        g.dispose();
        return Base64.getEncoder().encodeToString(encode(img, "png"));
    }

    /** Stores an upload and returns the server path it is served from. */
    static String store(Store db, Server.Part part) {
        String ext = "bin";
        if (part.filename != null && part.filename.lastIndexOf('.') > 0) {
            ext = part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
        }
        Store.Upload u = new Store.Upload();
        u.type = part.type != null ? part.type : contentType(ext);
        u.data = part.data;
        String path = "/files/" + db.id() + "." + ext;
        db.uploads.put(path, u);
        return path;
    }

    static Object get(Store db, Server.Req r) throws IOException {
        String path = r.path;
        Store.Upload u = db.uploads.get(path);
        if (u != null) return new Server.Raw(u.type, u.data);
        Store.Update up = db.seed.update;
        if (up != null && path.equals("/apk/" + up.file)) return new Server.Raw("application/vnd.android.package-archive", apk(up));
        String name = path.substring(path.lastIndexOf('/') + 1);
        String lower = name.toLowerCase();
        boolean picture = path.startsWith("/img/") || path.startsWith("/devicetype/") || path.startsWith("/apk/");
        if (picture && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
            String format = lower.endsWith(".png") ? "png" : "jpg";
            return new Server.Raw(contentType(format), picture(name.substring(0, name.lastIndexOf('.')), format));
        }
        return null;
    }

    private static byte[] picture(String label, String format) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int h = label.hashCode();
        g.setColor(new Color(90 + (h & 0x7f), 90 + ((h >> 8) & 0x7f), 90 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(4));
        g.drawRect(8, 8, 304, 164);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(label, 24, 100);
        g.dispose();
        return encode(img, format);
    }

    /**
     * The update package is only a ZIP with one META-INF/version.txt entry holding the version
     * code and name. A real Android APK also carries an AndroidManifest.xml and compiled code and
     * must be signed, so Android will refuse to install this file even though it is served with
     * the APK content type.
     */
    private static byte[] apk(Store.Update up) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
            zip.write(("versioncode=" + up.versioncode + "\nversionname=" + up.versionname + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String ext) {
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return "application/octet-stream";
        }
    }
}
