/*
 * Spock features for Gestures and the dropdown helper on a device that plays three list screens
 * from files, checking the swipe and tap coordinates the driver prints. setup writes the screens
 * and starts the app, then redirects System.out into a buffer so text() reads only the feature's
 * own output; cleanup restores it and closes the driver. Edge margins are 10% of each side,
 * alignment is off and no default container is set, so the calls without a container search the
 * whole page and swipe the window. Each swipe moves the device one screen on, and only the third
 * screen holds 'Item C'.
 */
import com.cysavik.framework.Controls
import com.cysavik.framework.Gestures
import com.cysavik.framework.Gestures.SwipeDirection
import com.cysavik.framework.Gestures.SwipeLength
import com.cysavik.framework.Gestures.SwipeSpeed
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.testobject.MobileTestObject
import internal.GlobalVariable
import org.openqa.selenium.By
import org.openqa.selenium.NotFoundException
import org.openqa.selenium.Point
import org.openqa.selenium.Rectangle
import spock.lang.Specification

import javax.imageio.ImageIO
import java.awt.image.BufferedImage

class GesturesSpec extends Specification {
	static MobileTestObject LIST = obj('//android.widget.ListView'), HANDLE = obj('//android.widget.Spinner'), ITEM = obj("//*[@text='Item C']")
	ByteArrayOutputStream out = new ByteArrayOutputStream()
	PrintStream saved = System.out

	/**
	 * The XPath serves both as the object id and as an XPATH locator, which Gestures turns into
	 * By.xpath.
	 */
	static MobileTestObject obj(String xpath) { new MobileTestObject(xpath).tap { mobileLocatorStrategy = 'XPATH'; mobileLocator = xpath } }

	/**
	 * Each screen has a spinner across the top 100 px and a list at [0,100][400,700] holding one
	 * text row at [0,100][400,200].
	 */
	static String screen(String text) {
		'<hierarchy><android.widget.FrameLayout bounds="[0,0][400,800]"><android.widget.Spinner bounds="[0,0][400,100]"/>' +
				'<android.widget.ListView bounds="[0,100][400,700]">' + "<android.widget.TextView text=\"$text\" bounds=\"[0,100][400,200]\"/>" +
				'</android.widget.ListView></android.widget.FrameLayout></hierarchy>'
	}

	// Three screens: 'Item C' shows only on the third; starts the device and captures its output.
	def setup() {
		File dir = File.createTempDir()
		[screen('Item A'), screen('Item B'), screen('Item C')].eachWithIndex { x, i ->
			new File(dir, "0${i}.xml").text = x
			ImageIO.write(new BufferedImage(400, 800, BufferedImage.TYPE_INT_RGB), 'png', new File(dir, "0${i}.png"))
		}
		System.setProperty('device.screens', dir.path)
		RunConfiguration.executionProperties = [drivers: [system: [Remote: [remoteMobileDriver: 'ANDROID_DRIVER']], preferences: [Remote: [:]]], execution: [:]]
		GlobalVariable.gestures_timeout_ms = 2000
		GlobalVariable.gestures_edge_area_x_precent = GlobalVariable.gestures_edge_area_y_precent = 10
		GlobalVariable.gestures_align_to_start_enabled = false
		GlobalVariable.dynamic_swiping_container = null
		MobileBuiltInKeywords.startApplication('app.apk', false)
		// Redirected after start-up, so the start output is not in text().
		System.out = new PrintStream(out, true)
	}

	def cleanup() { System.out = saved; MobileDriverFactory.closeDriver() }

	String text() { out.toString() }

	def 'a page swipe moves to the next screen'() {
		when: CustomKeywords.com_cysavik_framework_Gestures_pageSwipeUp_3()
		// In the 400x800 window with 10% margins, the x margin is 40 and the y margin 80, so the
		// swipe runs up the full usable 640 px from 720 to 80 at centre x 200.
		then: text().contains('swipe from (200,720) to (200,80)') && text().contains('screen 01.xml')
	}

	def 'swipeWithinObject swipes inside the object the given times'() {
		when: CustomKeywords.com_cysavik_framework_Gestures_swipeWithinObject(LIST, SwipeLength.MEDIUM, SwipeDirection.LEFT, SwipeSpeed.FAST, 2)
		// List rect 0,100 400x600: the right edge is 400 − 40 = 360, MEDIUM covers half of 320 =
		// 160 and ends at 200, and y is the list centre 400.
		then: text().count('swipe from (360,400) to (200,400)') == 2
	}

	def 'swipeToText finds text after two swipes, and gives null when it never shows'() {
		expect:
		CustomKeywords.com_cysavik_framework_Gestures_swipeToText_5(LIST, 'Item C', SwipeDirection.UP, SwipeLength.LONG, 2).getText() == 'Item C'
		CustomKeywords.com_cysavik_framework_Gestures_swipeToText_9('Item Z', SwipeDirection.UP, SwipeLength.LONG) == null
	}

	def 'swipeToObject finds the object after two swipes, not within one'() {
		expect:
		CustomKeywords.com_cysavik_framework_Gestures_swipeToObject_11(ITEM, SwipeDirection.UP, SwipeLength.SHORT, 1) == null
		// The first call spends its one swipe reaching 'Item B'; the second continues from there
		// and its one swipe reaches 'Item C', found at y 100 because alignment is off.
		CustomKeywords.com_cysavik_framework_Gestures_swipeToObject_5(LIST, By.xpath("//*[@text='Item C']"), SwipeDirection.UP, SwipeLength.SHORT, 1).getRect().y == 100
	}

	def 'tapPointWithinObject taps at the percent point of the object'() {
		when: CustomKeywords.com_cysavik_framework_Gestures_tapPointWithinObject_2(LIST, 25, 50)
		// 25% of width 400 is 100; 50% of height 600 plus the list top 100 is 400.
		then: text().contains('tap at (100,400) on android.widget.ListView')
	}

	def 'selectFromDropdown taps the handle, swipes and clicks the value, or throws when absent'() {
		when: Controls.selectFromDropdown(HANDLE, LIST, 'Item C')
		// The handle is tapped at its centre (200,50), and Item C's row at its centre (200,150).
		then: text() =~ /(?s)tap at \(200,50\).*swipe.*swipe.*tap at \(200,150\) on android.widget.TextView 'Item C'/

		when: Controls.selectFromDropdown(HANDLE, LIST, 'Item Z')
		then: thrown(NotFoundException)
	}

	def 'swipe points run from the start margin over the length share of the usable span'() {
		given:
		GlobalVariable.gestures_edge_area_x_precent = ex
		GlobalVariable.gestures_edge_area_y_precent = ey
		// Selenium's Rectangle takes height before width, so this area is 400 wide and 600 tall at
		// y 100. First row: margins 40 and 60, bottom 640, span 480, end 160.
		expect: Gestures.swipePoints(new Rectangle(0, 100, 600, 400), length, dir) == [new Point(*from), new Point(*to)]
		where:
		ex   | ey | length                    | dir                  || from       | to
		10   | 10 | SwipeLength.FULL_DISTANCE | SwipeDirection.UP    || [200, 640] | [200, 160]
		10   | 10 | SwipeLength.MEDIUM        | SwipeDirection.DOWN  || [200, 160] | [200, 400]
		25   | 0  | SwipeLength.SHORT         | SwipeDirection.LEFT  || [300, 400] | [250, 400]
		// A null x percent falls back to a 0 margin, so LONG covers 300 of the 400 width from x 0.
		null | 0  | SwipeLength.LONG          | SwipeDirection.RIGHT || [0, 400]   | [300, 400]
	}
}
