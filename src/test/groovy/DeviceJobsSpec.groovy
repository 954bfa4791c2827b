/*
 * Spock features that run the Common helpers, the keyword extensions and the listener against a
 * device whose screens are read from files named in device.screens, and check what they print.
 * setup resets the run configuration and the language, OS-mock and labeling globals before each
 * feature, so a feature may change them freely. session writes the screens and starts the driver
 * inside out, and most expectations are matched against text captured by out. Features that move
 * between screens rely on each swipe advancing the device to the next screen file, as the swipe
 * feature's expected output shows.
 */
import com.cysavik.framework.Common
import com.cysavik.framework.MobileBuiltInKeywordsExtensions as MX
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.context.TestCaseContext
import com.kms.katalon.core.context.TestSuiteContext
import com.kms.katalon.core.exception.StepFailedException
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory as MDF
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.util.TestRun
import internal.GlobalVariable
import spock.lang.Specification

import javax.imageio.ImageIO
import java.awt.image.BufferedImage
import java.time.LocalDate

class DeviceJobsSpec extends Specification {
	/**
	 * The other Android screens fill A's %s inside a 400x800 root frame; DONE's button bounds
	 * [300,700][400,800] give the centre (350,750) that hideKeyboard taps.
	 */
	static String A = '<hierarchy><android.widget.FrameLayout bounds="[0,0][400,800]">%s</android.widget.FrameLayout></hierarchy>'
	static String LOADER = A.formatted('<android.widget.ImageView resource-id="app:id/loader" bounds="[150,350][250,450]"/>')
	static String DONE = A.formatted('<android.widget.Button text="Done" bounds="[300,700][400,800]"/>')
	static String KEYS = A.formatted('<android.inputmethodservice.Keyboard bounds="[0,600][400,800]"/>')
	/**
	 * The iOS screen uses x/y/width/height attributes instead of bounds; its Done button at x 340,
	 * y 560, size 60x40 has the centre (370,580).
	 */
	static String IOS = '<XCUIElementTypeApplication type="XCUIElementTypeApplication" x="0" y="0" width="400" height="800"><XCUIElementTypeToolbar type="XCUIElementTypeToolbar" x="0" y="560" width="400" height="40"><XCUIElementTypeButton type="XCUIElementTypeButton" name="Done" label="Done" x="340" y="560" width="60" height="40"/></XCUIElementTypeToolbar></XCUIElementTypeApplication>'

	def setup() {
		MDF.closeDriver()
		// The whole map is replaced each time, so a feature's putAll or driver change cannot leak
		// into the next feature.
		RunConfiguration.executionProperties = [drivers: [system: [Remote: [remoteMobileDriver: 'ANDROID_DRIVER']], preferences: [Remote: [:]]], execution: [reportFolder: 'target/device-reports']]
		GlobalVariable.Language = 'English'
		GlobalVariable.mock_os = false
		GlobalVariable.bs_labeling = false
	}

	def cleanupSpec() {
		MDF.closeDriver()
		GlobalVariable.bs_labeling = false
		System.clearProperty('device.screens')
	}

	/** Writes the screens (XML + blank PNG) to a new folder and names it in device.screens. */
	static void screens(String... xml) {
		File dir = File.createTempDir()
		xml.eachWithIndex { x, i ->
			new File(dir, "0${i}.xml").text = x
			ImageIO.write(new BufferedImage(400, 800, BufferedImage.TYPE_INT_RGB), 'png', new File(dir, "0${i}.png"))
		}
		System.setProperty('device.screens', dir.path)
	}

	/**
	 * Returns the start-up output, since that is the result of out.
	 */
	static String session(String os, String... xml) {
		RunConfiguration.executionProperties.drivers.system.Remote.remoteMobileDriver = os
		screens(xml)
		out { MDF.startDriver([:]) }
	}

	static String out(Closure c) {
		PrintStream old = System.out
		ByteArrayOutputStream b = new ByteArrayOutputStream()
		System.out = new PrintStream(b, true, 'UTF-8')
		// Restoring in finally keeps a throwing closure from leaving System.out redirected; the
		// captured text is then printed again so it still shows in the console.
		try { c() } finally { System.out = old }
		print b.toString('UTF-8')
		return b.toString('UTF-8')
	}

	def "invokeApp starts #os with the preferences (start_app #start) and closes the Samsung extra app"() {
		given:
		screens(DONE)
		RunConfiguration.executionProperties.drivers.system.Remote.putAll(remoteMobileDriver: os, deviceName: device)
		GlobalVariable.start_app = start
		GlobalVariable.Language = 'Arabic'
		GlobalVariable.Android_app = 'bank.apk'
		GlobalVariable.iOS_app = 'bank.ipa'

		when:
		String printed = out { Common.invokeApp() }

		then:
		GlobalVariable.MobileOS == mobileOS
		// Safe navigation turns a missing driver into null, which the iOS row without start_app
		// expects. Arabic becomes language 'ar', start_app true sends the app file as app, Android
		// without it sends an appPackage, and only iOS with an app gets useJSONSource.
		MDF.getDriver()?.capabilities?.asMap()?.subMap('platformName', 'app', 'appPackage', 'autoGrantPermissions', 'language', 'useJSONSource') == caps
		// The termination line for the extra app must appear for the Samsung row and must not
		// appear for the others.
		printed.contains('terminate app com.samsung.android.app.cocktailbarservice') == (device == 'Samsung S21')

		where:
		os               | start | device        || mobileOS  | caps
		'ANDROID_DRIVER' | true  | 'Samsung S21' || 'Android' | [platformName: 'Android', app: 'bank.apk', autoGrantPermissions: true, language: 'ar']
		'ANDROID_DRIVER' | false | 'Pixel 7'     || 'Android' | [platformName: 'Android', appPackage: 'com.arabbank.arabiiraq', autoGrantPermissions: true, language: 'ar']
		'IOS_DRIVER'     | true  | 'iPhone 15'   || 'iOS'     | [platformName: 'iOS', app: 'bank.ipa', autoGrantPermissions: true, language: 'ar', useJSONSource: true]
		'IOS_DRIVER'     | false | 'iPhone 15'   || 'iOS'     | null
	}

	def "waitForLoading waits for the loader to go (present #present)"() {
		given:
		session('ANDROID_DRIVER', *(present ? [LOADER, DONE] : [DONE]))
		// After 1.2 s the background swipe moves the device from the loader screen to DONE, and
		// that ends the wait.
		if (present) Thread.start { sleep 1200; MX.swipe(200, 700, 200, 100) }

		when:
		String printed = out { Common.waitForLoading() }

		then:
		printed.contains('Loading animation detected') == present
		printed.contains('Loading animation NOT DETECTED') == !present
		printed.contains('Finished waiting for loading animation') == present // absent: returns early

		where:
		present << [true, false]
	}

	def "Common helpers"() {
		given:
		GlobalVariable.MobileOS = 'Android'
		File img = File.createTempDir()
		BufferedImage bi = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB) // a screenshot PNG with alpha
		// Pixel 0 gets an opaque colour; pixel 1 stays 0, which is fully transparent black, and it
		// is the pixel checked after inversion.
		bi.setRGB(0, 0, 0xFF0AC8FF as int)
		ImageIO.write(bi, 'png', new File(img, 'a.png'))
		RunConfiguration.executionProperties.drivers.system.Remote.remoteMobileDriver = 'IOS_DRIVER'

		expect:
		Common.getExecutionOS() == 'iOS'
		Common.GetLangString('Hi', 'مرحبا') == 'Hi'
		Common.getFormattedDate(LocalDate.of(2025, 3, 1), 'US', 'd MMMM yyyy') == '1 March 2025'
		// Only the first case-insensitive match is replaced, so the lower-case 'world' stays.
		Common.replaceFirstIgnoreCase('Hello World world', 'WORLD', 'there') == 'Hello there world'
		Common.replaceFirstIgnoreCase('Hello', 'x', 'y') == 'Hello'
		// invertImageColor returns null here and writes its result beside the source as
		// invert-a.png.
		Common.invertImageColor(img.path, 'a.png') == null
		new java.awt.Color(ImageIO.read(new File(img, 'invert-a.png')).getRGB(1, 0)).green > 200 // black turned white (JPEG bytes)

		when:
		GlobalVariable.mock_os = true
		GlobalVariable.Language = 'Arabic'

		then:
		Common.getExecutionOS() == 'Android'
		Common.GetLangString('Hi', 'مرحبا') == 'مرحبا'
		Common.getFormattedDate(LocalDate.of(2025, 3, 1), 'IQ', 'MMMM') == 'آذار' // Iraqi month name
	}

	def "failureHandlingHelper #mode"() {
		when:
		String printed = out { Common.failureHandlingHelper(mode, 'boom') }

		// CONTINUE_ON_FAILURE prints as ERROR and OPTIONAL as WARNING, and both return, unlike
		// STOP_ON_FAILURE in the next feature.
		then:
		printed.startsWith(mark + ': boom')

		where:
		mode                                | mark
		FailureHandling.CONTINUE_ON_FAILURE | 'ERROR'
		FailureHandling.OPTIONAL            | 'WARNING'
	}

	def "failureHandlingHelper STOP_ON_FAILURE stops"() {
		when:
		Common.failureHandlingHelper(FailureHandling.STOP_ON_FAILURE, 'boom')

		then:
		thrown(StepFailedException)
	}

	def "screenshot and takeScreenshot_2 follow enable_screenshots (#on)"() {
		given:
		session('ANDROID_DRIVER', DONE)
		GlobalVariable.enable_screenshots = on

		expect:
		out { Common.screenshot(); MX.takeScreenshot_2() }.count('INFO: Screenshot: ') == (on ? 2 : 0)

		where:
		on << [true, false]
	}

	def "delay logs the step"() {
		expect:
		out { MX.delay(0.1) }.contains('INFO: DELAY: 0.1')
	}

	def "swipe (#lang) sends the raised coordinates, mirrored in Arabic"() {
		given:
		session('ANDROID_DRIVER', DONE, DONE, DONE)
		GlobalVariable.Language = lang

		expect:
		out { MX.swipe(10, 500, 300, 520, FailureHandling.OPTIONAL); MX.swipe(10, 500, 300, 520) } == expected

		where:
		lang      | expected
		'English' | 'swipe from (50,500) to (300,520)\nscreen 01.xml\nswipe from (80,500) to (300,520)\nscreen 02.xml\n'
		'Arabic'  | 'swipe from (300,500) to (50,520)\nscreen 01.xml\nswipe from (300,500) to (80,520)\nscreen 02.xml\n'
	}

	def "hideKeyboard hides the keyboard, else taps Done on #os"() {
		given:
		session(os, screen)

		// With a keyboard on screen it is hidden; otherwise Done is tapped at its centre,
		// (350,750) on Android and (370,580) on iOS.
		expect:
		out { MX.hideKeyboard() }.contains(expected)

		where:
		os               | screen || expected
		'ANDROID_DRIVER' | KEYS   || 'keyboard hidden'
		'ANDROID_DRIVER' | DONE   || "tap at (350,750) on android.widget.Button 'Done'"
		'IOS_DRIVER'     | IOS    || "tap at (370,580) on XCUIElementTypeButton 'Done'"
	}

	def "hideKeyboard(FailureHandling) without a keyboard"() {
		given:
		session('ANDROID_DRIVER', DONE)
		// Cleared first so the OPTIONAL check can assert that no error was recorded.
		TestRun.errors.clear()

		expect:
		out { MX.hideKeyboard(FailureHandling.OPTIONAL) }.contains('WARNING: Unable to hide keyboard')
		!TestRun.errors
		out { MX.hideKeyboard(FailureHandling.CONTINUE_ON_FAILURE) }.contains('ERROR: Unable to hide keyboard')
		TestRun.errors // the case ends FAILED

		when:
		MX.hideKeyboard(FailureHandling.STOP_ON_FAILURE)

		then:
		thrown(StepFailedException)

		// Clears the error that CONTINUE_ON_FAILURE recorded, so later features do not start with
		// it.
		cleanup:
		TestRun.errors.clear()
	}

	def "fintElemenstByTextEqual finds '#text'"() {
		given:
		session(os, screen)

		// Exact-text matches work on both hierarchies; with no match the list is empty, so the
		// spread getText gives [].
		expect:
		MX.fintElemenstByTextEqual(text)*.getText() == found

		where:
		os               | screen | text   || found
		'ANDROID_DRIVER' | DONE   | 'Done' || ['Done']
		'IOS_DRIVER'     | IOS    | 'Done' || ['Done']
		'ANDROID_DRIVER' | DONE   | 'Nope' || []
	}

	def "listener labels the session, opens its page and prints the report folder line"() {
		given:
		session('ANDROID_DRIVER', DONE)
		GlobalVariable.bs_labeling = true
		// The added static getter makes the listener read open_browser_on_test_start as true;
		// cleanup removes the metaclass so other features see the real class again.
		GlobalVariable.metaClass.static.getOpen_browser_on_test_start = { -> true } // no such profile field yet
		def listener = new CysavikTestListner()
		def suite = new TestSuiteContext(testSuiteId: 'Test Suites/Smoke/Login')

		when:
		String printed = out {
			listener.sampleBeforeTestSuite(suite)
			listener.sampleBeforeTestCase(new TestCaseContext(testCaseId: 'Test Cases/tc3'))
			listener.afterTestCase(new TestCaseContext(testCaseId: 'Test Cases/tc3', testCaseStatus: 'PASSED'))
			listener.afterTestSuite(suite)
		}
		String user = System.getProperty('user.name')

		then:
		RunConfiguration.getDriverPreferences('Remote').subMap('build', 'name') == [build: "($user) Test Suites/Smoke/Login", name: "($user) Test Cases/tc3"]
		printed.contains('sessions/' + MDF.getDriver().sessionId)
		printed.contains('execute script: browserstack_executor: {"action": "setSessionStatus", "arguments": {"status": "PASSED"')
		// The report folder is renamed from the OS and the suite id without 'Test Suites/' and
		// with slashes as dashes: 'Test Suites/Smoke/Login' on Android gives
		// 'Android-Smoke-Login'.
		printed.contains('rename "' + RunConfiguration.getReportFolder() + '" "Android-Smoke-Login"')

		cleanup:
		GroovySystem.metaClassRegistry.removeMetaClass(GlobalVariable)
	}
}
