/*
 * Tests image matching, OCR and image preprocessing against one synthetic 400x800 screen. The
 * screen is painted once in setupSpec, written as a png with a hierarchy file to the folder named
 * by device.screens, and a driver session is started on it. Each feature redirects System.out into
 * a buffer and points user.dir at its own temp folder, whose Image Repository receives the
 * template images written by put(). Results are read from returned points and printed 'tap at'
 * lines. Templates are 40x40 seeded noise, so a template matches exactly where the same seed was
 * drawn.
 */
import com.cysavik.framework.ImageAI
import com.cysavik.framework.OCR
import com.cysavik.utilities.ImagePreprocessor
import com.cysavik.utilities.Utilities
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.model.FailureHandling
import internal.GlobalVariable
import net.sourceforge.tess4j.Word
import org.openqa.selenium.TimeoutException
import spock.lang.Specification

import javax.imageio.ImageIO
import java.awt.Color
import java.awt.Font
import java.awt.Rectangle
import java.awt.geom.Point2D
import java.awt.image.BufferedImage

// Runs on one device stand-in screen: white, with noise patch 1 at (100,200), (300,200) and (50,500), and patch 2 at (200,600).
class VisionSpec extends Specification {
	/**
	 * Static, so setupSpec can paint it once and every feature shares it.
	 */
	static BufferedImage SCREEN = new BufferedImage(400, 800, BufferedImage.TYPE_INT_RGB)
	static String userDir = System.getProperty('user.dir')
	/**
	 * A field, so each feature's new spec instance gets its own folder.
	 */
	File tmp = File.createTempDir()
	ByteArrayOutputStream out = new ByteArrayOutputStream()
	PrintStream saved = System.out

	static BufferedImage noise(int seed) {
		Random r = new Random(seed)
		BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB)
		(0..<1600).each { img.setRGB(it % 40, it.intdiv(40), r.nextInt(0xFFFFFF)) }
		img
	}

	// Feeds one answer per read, as a console does; a closure in the list runs just before the next answer.
	static InputStream answers(List items) {
		new InputStream() {
			// Only the bulk read supplies answers; the single-byte read always reports end of
			// stream.
			int read() { -1 }
			int read(byte[] b, int off, int len) {
				if (items && items[0] instanceof Closure) items.remove(0).call()
				// Once the list is exhausted, further reads report end of stream.
				if (!items) return -1
				// Each read hands over exactly one item and a newline, assuming the caller's
				// buffer is large enough.
				byte[] x = "${items.remove(0)}\n".getBytes('UTF-8')
				System.arraycopy(x, 0, b, off, x.length)
				x.length
			}
		}
	}

	def setupSpec() {
		SCREEN.graphics.with { it.color = Color.WHITE; it.fillRect(0, 0, 400, 800) }
		[[100, 200], [300, 200], [50, 500]].each { SCREEN.graphics.drawImage(noise(1), it[0], it[1], null) }
		SCREEN.graphics.drawImage(noise(2), 200, 600, null)
		File dir = File.createTempDir()
		// Root bounds cover the whole 400x800 screen.
		new File(dir, '00.xml').text = '<hierarchy><android.widget.FrameLayout bounds="[0,0][400,800]"/></hierarchy>'
		ImageIO.write(SCREEN, 'png', new File(dir, '00.png'))
		System.setProperty('device.screens', dir.path)
		// Selects the Android driver with empty remote preferences so startApplication can open a
		// session.
		RunConfiguration.executionProperties = [drivers: [system: [Remote: [remoteMobileDriver: 'ANDROID_DRIVER']], preferences: [Remote: [:]]], execution: [:]]
		GlobalVariable.mock_os = true
		GlobalVariable.MobileOS = 'Android'
		MobileBuiltInKeywords.startApplication('app.apk', false)
	}

	/**
	 * The driver is also closed here in case the final feature did not run.
	 */
	def cleanupSpec() { MobileDriverFactory.closeDriver(); System.setProperty('user.dir', userDir) }

	def setup() {
		// The image lookups are expected to follow user.dir into this folder.
		System.setProperty('user.dir', tmp.path)
		new File(tmp, 'Image Repository').mkdirs()
		System.out = new PrintStream(out, true)
	}

	/**
	 * Maintenance mode is reset so a failed feature cannot leave later ones waiting for console
	 * answers.
	 */
	def cleanup() { System.out = saved; GlobalVariable.maintainence_mode = false }

	String put(String name, BufferedImage img) {
		ImageIO.write(img, 'png', new File(tmp, "Image Repository/$name"))
		name
	}

	String text() { out.toString() }

	def 'clickByImage taps the centre of the match'() {
		when: ImageAI.clickByImage(put('b.png', noise(2)))
		// Seed 2 is drawn at (200,600); half of 40 is added to each coordinate, giving (220,620).
		then: text().contains('tap at (220,620)')
	}

	def 'the profile similarity of 1 to 100 becomes the 0 to 1 threshold'() {
		given: GlobalVariable.image_min_similarity = 80
		// The 1-to-100 value is divided by 100: 80 becomes 0.8.
		expect: ImageAI.getMinSimilarity() == 0.8d
		cleanup: GlobalVariable.image_min_similarity = null
	}

	def 'clickByImage with a similarity taps only when the match reaches it'() {
		given:
		BufferedImage changed = noise(2)
		(0..<1600).step(7) { changed.setRGB(it % 40, it.intdiv(40), 0) }
		String name = put('c.png', changed)
		when: ImageAI.clickByImage(name, 99)
		then: !text().contains('tap at')
		when: ImageAI.clickByImage(name, 60)
		then: text().contains('tap at (220,620)')
	}

	def 'getCoords tries numbered variants in turn and stops at the first missing number'() {
		given:
		String base = put('screen.png', SCREEN)
		put('v.png', noise(7)); put('v1.png', noise(8)); put('v2.png', noise(2))
		put('w.png', noise(7)); put('w2.png', noise(2))
		expect:
		ImageAI.getCoords(base, 'v.png', 90) == new Point2D.Double(220, 620)
		// w has a w2 but no w1, so the search stops at w1 and returns null.
		ImageAI.getCoords(base, 'w.png') == null
	}

	def 'getCoordsForAllMatchingElements returns every match of the first matching variant by y then x'() {
		given: put('a.png', noise(9)); put('a1.png', noise(1))
		// a (seed 9) does not match; a1 (seed 1) is drawn three times, and the centres are ordered
		// by y and then by x.
		expect: ImageAI.getCoordsForAllMatchingElements('a.png', FailureHandling.OPTIONAL, 90) ==
				[new Point2D.Double(120, 220), new Point2D.Double(320, 220), new Point2D.Double(70, 520)]
	}

	def 'elementExists tells whether the image is on the screen'() {
		expect:
		ImageAI.getImageAI().elementExists(put('e.png', noise(2)))
		!ImageAI.getImageAI().elementExists(put('f.png', noise(9)))
	}

	def 'waitUntilImageExists returns once the image shows and times out otherwise'() {
		when: ImageAI.waitUntilImageExists(put('g.png', noise(2)), 5)
		then: noExceptionThrown()
		// Seed 9 never appears, so the one-second wait runs out.
		when: ImageAI.waitUntilImageExists(put('h.png', noise(9)), 1)
		then: thrown(TimeoutException)
	}

	def 'drawDot saves a copy with a red dot on the point'() {
		when: ImageAI.drawDot(put('d.png', new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)), new Point2D.Double(50, 40), 5)
		BufferedImage dot = ImageIO.read(new File('output_image.png'))
		// The 100x100 image starts black; (50,50) is 10 px from the dot, beyond its radius of 5,
		// so it stays black.
		then: dot.getRGB(50, 40) == Color.RED.RGB && dot.getRGB(50, 50) == Color.BLACK.RGB
		cleanup: new File('output_image.png').delete()
	}

	def 'TapPoint taps the coordinate through the driver'() {
		when: ImageAI.TapPoint(new Point2D.Double(12.7, 30))
		// 12.7 is truncated to 12, not rounded.
		then: text().contains('tap at (12,30)')
	}

	def 'clearImageCache deletes only the cached png files'() {
		given:
		String home = System.getProperty('user.home')
		File cache = new File(tmp, '.sikuli/cache')
		cache.mkdirs()
		new File(cache, 'a.png').text = new File(cache, 'b.txt').text = 'x'
		System.setProperty('user.home', tmp.path)
		// One png is in the cache, so the returned count is 1 and the txt file survives.
		expect: ImageAI.clearImageCache() == 1 && new File(cache, 'b.txt').exists()
		cleanup: System.setProperty('user.home', home)
	}

	def 'in maintenance mode a missing file asks for a path and a failed match asks until I, after S takes a screenshot'() {
		given:
		GlobalVariable.maintainence_mode = true
		String base = put('screen.png', SCREEN)
		put('m.png', noise(9))
		// Traced: missing.png and gone.png are each reported not found; m.png exists but does not
		// match, so the menu is shown for 'x' (invalid), 'S' (screenshot) and 'I' (ignore), which
		// returns (-1,-1).
		System.in = answers(['gone.png', 'm.png', 'x', 'S', 'I'])
		expect: ImageAI.getCoords(base, 'missing.png') == new Point2D.Double(-1, -1)
		text().count('Image File NOT FOUND') == 2 && text().count('Enter your selection:') == 3
		text() =~ /screenshot_\d+\.png/
	}

	def 'in maintenance mode R scans the variants again'() {
		given:
		GlobalVariable.maintainence_mode = true
		// The closure writes r1.png (seed 2) just before 'R' is read, so the rescan finds the new
		// variant.
		System.in = answers([{ put('r1.png', noise(2)) }, 'R'])
		expect: ImageAI.getCoords(SCREEN, put('r.png', noise(9))) == new Point2D.Double(220, 620)
	}

	def 'playWavFile says why a sound cannot be played'() {
		when: Utilities.playWavFile('missing.wav')
		then: text().contains('Sound missing.wav not found')
	}

	def 'findElementsByOCR finds English and Arabic text, and each element taps its box centre'() {
		given:
		BufferedImage shot = new BufferedImage(600, 240, BufferedImage.TYPE_INT_RGB)
		def g = shot.createGraphics()
		g.color = Color.WHITE; g.fillRect(0, 0, 600, 240)
		g.color = Color.BLACK; g.font = new Font('DejaVu Sans', Font.PLAIN, 48)
		g.drawString('Hello World', 20, 80); g.drawString('مرحبا', 20, 190)
		// The x where 'World' starts: the left margin plus the width of 'Hello '.
		int worldX = 20 + g.fontMetrics.stringWidth('Hello ')
		File file = new File(tmp, 'shot.png')
		ImageIO.write(shot, 'png', file)
		def found = OCR.findElementsByOCR('World', file.path)
		expect:
		found.size() == 1 && Math.abs(found[0].rect.x - worldX) < 10
		new File(tmp, 'shot_ocr.png').exists()
		OCR.findElementsByOCR('مرحبا', file.path).size() == 1
		when: found[0].click()
		// The box centre uses integer halves of its width and height.
		then: text().contains("tap at (${found[0].rect.x + found[0].rect.width.intdiv(2)},${found[0].rect.y + found[0].rect.height.intdiv(2)})")
		cleanup: new File('preprocessed.png').delete()
	}

	def 'searchWords merges the boxes of the words a match covers and finds every occurrence'() {
		given: List<Word> words = [new Word('Log', 90f, new Rectangle(10, 10, 30, 20)), new Word(' in ', 90f, new Rectangle(50, 12, 20, 20)),
				new Word(' ', 0f, new Rectangle(0, 0, 1, 1)), new Word('Log', 90f, new Rectangle(10, 100, 30, 20))]
		expect:
		OCR.searchWords(words, 'g i') == [new Rectangle(10, 10, 60, 22)]
		OCR.searchWords(words, 'Log') == [new Rectangle(10, 10, 30, 20), new Rectangle(10, 100, 30, 20)]
	}

	def 'ImagePreprocessor.main turns input.png into a black-and-white output.png that is mostly white'() {
		given:
		BufferedImage dark = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB)
		// A white 4x4 square on black comes out with a white background and a black square.
		dark.graphics.with { it.color = Color.WHITE; it.fillRect(2, 2, 4, 4) }
		ImageIO.write(dark, 'png', new File('input.png'))
		when:
		ImagePreprocessor.main()
		BufferedImage result = ImageIO.read(new File('output.png'))
		then: text().contains('Processing successful.') && result.getRGB(0, 0) == Color.WHITE.RGB && result.getRGB(3, 3) == Color.BLACK.RGB

		when: 'a large bright image, whose gray levels add up past the int range, has a dark corner'
		// White covers 8,692,500 of 8,702,500 pixels; at 255 each that sums to 2,216,587,500,
		// which is above the int maximum of 2,147,483,647.
		BufferedImage big = new BufferedImage(2950, 2950, BufferedImage.TYPE_BYTE_GRAY)
		big.graphics.with { it.color = Color.WHITE; it.fillRect(100, 0, 2850, 2950); it.fillRect(0, 100, 100, 2850) }
		ImageIO.write(big, 'png', new File('input.png'))
		result = ImagePreprocessor.preprocessImage('input.png')
		then: result.getRGB(10, 10) == Color.BLACK.RGB && result.getRGB(500, 500) == Color.WHITE.RGB
		cleanup: ['input.png', 'output.png']*.with { new File(it).delete() }
	}

	// Last, as it closes the device: with no driver to read the scale factor from, 3 is used.
	def 'on iOS match points are divided by the scale factor'() {
		// With the driver closed and the OS set to iOS, the centres (220,620) are divided by 3.
		given: MobileDriverFactory.closeDriver(); GlobalVariable.MobileOS = 'iOS'
		expect: ImageAI.getCoords(put('screen.png', SCREEN), put('i.png', noise(2))) == new Point2D.Double(220d / 3, 620d / 3)
		cleanup: GlobalVariable.MobileOS = 'Android'
	}
}
