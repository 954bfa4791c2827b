/*
 * Runs the project end to end in three ways and judges each run only by the text it prints. The
 * first feature runs a generated launcher script in this JVM with System.out captured. The second
 * runs one test case directly through TestCaseMain and reads its returned status. The third starts
 * the launcher through Maven in a separate JVM whose working directory is a temporary project
 * folder. The assertions match exact log wording and ordering, so changing any printed message
 * breaks them.
 */
import com.kms.katalon.core.main.TestCaseMain
import org.codehaus.groovy.runtime.InvokerHelper
import spock.lang.Specification

import java.util.concurrent.TimeUnit

class StartSpec extends Specification {
	def "a launcher runs its test case around the listener hooks with the profile loaded"() {
		given:
		def out = new ByteArrayOutputStream()
		// The current stream is kept so it can be put back as soon as the script returns;
		// otherwise Spock and later features would keep writing into the buffer.
		def saved = System.out
		// Autoflush and the same charset on both sides mean every printed line is already in the
		// buffer, and decodes cleanly, when it is read below.
		System.out = new PrintStream(out, true, 'UTF-8')

		when:
		InvokerHelper.runScript(TempTestCase1741719437371, [] as String[])
		System.out = saved
		String text = out.toString('UTF-8')

		then:
		text.contains('@BeforeTestSuite: CysavikTestListner.sampleBeforeTestSuite')
		text.contains('Execution OS: Android')
		text.contains('Test Cases/tc3 PASSED')
		// Checks hook order: the case-level teardown must print before the suite-level one.
		text.indexOf('@AfterTestCase') < text.indexOf('@AfterTestSuite')
		text.contains('rename')
	}

	def "a failing step marks the case failed"() {
		given:
		File dir = new File('Scripts/failing_case_spec')
		dir.mkdirs()
		// The script's only step is a markFailed call, so the run is expected to report FAILED
		// through its returned status string.
		new File(dir, 'Script.groovy').text = "com.kms.katalon.core.util.KeywordUtil.markFailed('broken')"

		expect:
		TestCaseMain.runTestCase('Test Cases/failing_case_spec', new com.kms.katalon.core.testcase.TestCaseBinding('x', [:]), null, false) == 'FAILED'

		cleanup:
		dir.deleteDir()
	}

	def "the README start command runs a launcher in its own JVM on the project's runtime class path and ends by itself"() {
		given: 'a project folder with a Samsung settings file and a tc3 script, and a loader screen that a swipe takes away'
		// The child JVM resolves project files against this folder, so the profile and the loader
		// image object are copied over from the current project by the same relative paths.
		File dir = File.createTempDir()
		['Profiles/default.glbl', 'Object Repository/Common/img Loader Animation.rs'].each { String path ->
			new File(dir, path).parentFile.mkdirs()
			new File(dir, path).bytes = new File(path).bytes
		}
		// Builds the settings file from the execution properties by inserting a deviceName right
		// after the quoted driver value; the replace changes nothing unless that exact quoted
		// token is present.
		new File(dir, 'samsung.json').text = new File('settings/execution.properties').text.replace('"ANDROID_DRIVER"', '"ANDROID_DRIVER", "deviceName": "Samsung S21"')
		DeviceJobsSpec.screens(DeviceJobsSpec.LOADER, DeviceJobsSpec.DONE)
		// clearProperty returns the value left in device.screens by the call above and removes it
		// from this JVM; the value reaches the child through the -D argument below.
		String screens = System.clearProperty('device.screens')
		new File(dir, 'Scripts/tc3').mkdirs()
		// The started thread swipes after 1.5 s while waitForLoading blocks, so the loader screen
		// is taken away during the wait; the script then prints the texts of elements equal to
		// 'Done' and runs the scaffold, whose output file is checked below.
		new File(dir, 'Scripts/tc3/Script.groovy').text = """
			CustomKeywords.com_cysavik_framework_Common_invokeApp()
			Thread.start { sleep 1500; CustomKeywords.com_cysavik_framework_MobileBuiltInKeywordsExtensions_swipe_2(200, 700, 200, 100) }
			CustomKeywords.com_cysavik_framework_Common_waitForLoading(0)
			CustomKeywords.com_cysavik_framework_MobileBuiltInKeywordsExtensions_hideKeyboard()
			println 'found: ' + com.cysavik.framework.MobileBuiltInKeywordsExtensions.fintElemenstByTextEqual('Done')*.text
			com.cysavik.utilities.ObjectScaffold.scaffold()
		"""
		def out = new ByteArrayOutputStream()

		when:
		Process run = ['mvn', '-B', '-q', 'exec:exec', '-Dlauncher=TempTestCase1741719437371', "-Dexec.workingdir=$dir",
				"-Dsettings=$dir/samsung.json", "-Ddevice.screens=$screens"].execute()
		// Stdout and stderr are drained into one buffer on background threads, so the child cannot
		// stall on a full pipe while this thread waits.
		run.consumeProcessOutput(out, out)
		// waitFor returns false if the process is still running after 120 s; asserting it proves
		// the launcher ended by itself.
		boolean ended = run.waitFor(120, TimeUnit.SECONDS)
		String text = out.toString('UTF-8')
		println text

		then:
		ended
		text.contains('terminate app com.samsung.android.app.cocktailbarservice')
		text.contains('Loading animation detected count 0')
		text.contains('Finished waiting for loading animation')
		text.contains("tap at (350,750) on android.widget.Button 'Done'")
		text.contains('found: [Done]')
		new File(dir, 'Object Repository/pom/android/LoginPage/Username.rs').isFile()
		text.contains('Test Cases/tc3 PASSED')

		cleanup:
		run?.descendants()?.forEach { it.destroyForcibly() }
		run?.destroyForcibly()
		dir.deleteDir()
	}
}
