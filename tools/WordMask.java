import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;

/**
 * Renders words for tools/gen-res.py: for each word, its width (4 bytes) and then a height x width
 * coverage mask (one byte a pixel, 255 = ink), the word centred in DejaVu Sans Condensed Bold.
 * The font is 3/8 of the height; the width is the word's, at least the height.
 * usage: java tools/WordMask.java HEIGHT WORD...
 */
public class WordMask {
  public static void main(String[] args) throws Exception {
    System.setProperty("java.awt.headless", "true");
    int h = Integer.parseInt(args[0]);
    Font font = Font.createFont(Font.TRUETYPE_FONT,
        new File("/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf")).deriveFont(h * 3 / 8f);
    DataOutputStream out = new DataOutputStream(System.out);
    for (int i = 1; i < args.length; i++) {
      Rectangle2D b = font.createGlyphVector(new FontRenderContext(null, true, false), args[i]).getVisualBounds();
      int w = Math.max(h, (int) Math.ceil(b.getWidth()) + 2);
      BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
      Graphics2D g = img.createGraphics();
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g.setFont(font);
      g.drawString(args[i], (float) ((w - b.getWidth()) / 2 - b.getX()), (float) ((h - b.getHeight()) / 2 - b.getY()));
      out.writeInt(w);
      for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) out.write(img.getRaster().getSample(x, y, 0));
    }
    out.flush();
  }
}
