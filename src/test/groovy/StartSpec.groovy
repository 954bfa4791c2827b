import com.kms.katalon.core.main.TestCaseMain
import org.codehaus.groovy.runtime.InvokerHelper
import spock.lang.Specification

class StartSpec extends Specification {
	def "a launcher runs its test case around the listener hooks with the profile loaded"() {
		given:
		def out = new ByteArrayOutputStream()
		def saved = System.out
		System.out = new PrintStream(out, true, 'UTF-8')

		when:
		InvokerHelper.runScript(TempTestCase1741719437371, [] as String[])
		System.out = saved
		String text = out.toString('UTF-8')

		then:
		text.contains('@BeforeTestSuite: CysavikTestListner.sampleBeforeTestSuite')
		text.contains('Execution OS: Android')
		text.contains('Test Cases/tc3 PASSED')
		text.indexOf('@AfterTestCase') < text.indexOf('@AfterTestSuite')
		text.contains('rename')
	}

	def "a failing step marks the case failed"() {
		given:
		File dir = new File('Scripts/failing_case_spec')
		dir.mkdirs()
		new File(dir, 'Script.groovy').text = "com.kms.katalon.core.util.KeywordUtil.markFailed('broken')"

		expect:
		TestCaseMain.runTestCase('Test Cases/failing_case_spec', new com.kms.katalon.core.testcase.TestCaseBinding('x', [:]), null, false) == 'FAILED'

		cleanup:
		dir.deleteDir()
	}
}
