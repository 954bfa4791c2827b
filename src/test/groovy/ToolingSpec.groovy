/*
 * Tests the project's file, XML, JSON, scaffolding and keyword-loading utilities against a
 * temporary folder created for each feature. Tools that resolve paths against the working
 * directory are run through run(), which starts a new JVM in that folder with Groovy's
 * command-line runner and returns its combined output. The other tools are called in this JVM with
 * absolute paths built by rs(). The GlobalVariable values and the project.dir property are
 * captured when each feature's spec instance is built, set in setup and restored in cleanup.
 */
import com.cysavik.utilities.*
import groovy.json.JsonSlurper
import internal.GlobalVariable
import pom.LoginPage
import spock.lang.Specification
import spock.lang.TempDir

class ToolingSpec extends Specification {
	/**
	 * Spock injects a new empty directory for each feature and deletes it afterwards.
	 */
	@TempDir File dir
	/**
	 * Field initialisers run before setup, so this holds the values in force before the spec
	 * changes them.
	 */
	def saved = [GlobalVariable.mock_os, GlobalVariable.MobileOS, System.getProperty('project.dir')]

	def setup() { GlobalVariable.mock_os = true; GlobalVariable.MobileOS = 'Android' }

	def cleanup() {
		GlobalVariable.mock_os = saved[0]
		GlobalVariable.MobileOS = saved[1]
		// Nulling the metaclass removes the static getPoms_root closure a data row installs, so
		// later features read the real property again.
		GlobalVariable.metaClass = null
		// project.dir may have been unset beforehand; clearing it restores that case, since
		// System.setProperty rejects a null value.
		saved[2] == null ? System.clearProperty('project.dir') : System.setProperty('project.dir', saved[2])
	}

	// The tools work relative to the working directory: run them in a JVM started in the project folder.
	String run(String code) {
		// The child reuses this JVM's java binary and class path, so it sees the same compiled
		// classes; GroovyMain -e evaluates the code string.
		def p = new ProcessBuilder(System.getProperty('java.home') + '/bin/java', '-cp', System.getProperty('java.class.path'),
				'groovy.ui.GroovyMain', '-e', code).directory(dir).redirectErrorStream(true).start()
		// The output is read to its end before waitFor so the child never blocks on a full pipe;
		// stderr is merged, so exceptions appear in the returned text.
		def out = p.inputStream.text
		p.waitFor()
		out
	}

	/**
	 * Absolute path with the repository prefix and the .rs extension, which is where objects
	 * created from the temp folder are written.
	 */
	String rs(String path) { "$dir/Object Repository/${path}.rs" }

	def 'scaffold writes an android and an ios object per page getter and leaves existing ones alone'() {
		given:
		FileUtilities.writeToFile(rs('pom/android/LoginPage/Username'), 'kept')

		when:
		def out = run('''import com.cysavik.utilities.*; ObjectScaffold.scaffold()
			println 'READ ' + XmlUtilities.getTestObjectName('pom/ios/LoginPage/Username') + XmlUtilities.getTestObjectLocator('Object Repository/pom/ios/LoginPage/Username')''')

		then:
		out.contains('File written successfully to: Object Repository/pom/ios/LoginPage/Username.rs')
		out.contains('READ Username/*[1=2]')
		// The Android file existed beforehand with the text 'kept', so unchanged text shows the
		// scaffold skipped it.
		new File(rs('pom/android/LoginPage/Username')).text == 'kept'
		XmlUtilities.getNodesByTagName(rs('pom/ios/LoginPage/Username'), 'locatorStrategy').item(0).textContent == 'XPATH'
	}

	def 'object path of #getter on #os with poms_root #root'() {
		given:
		GlobalVariable.MobileOS = os
		// Makes GlobalVariable.poms_root return the row's root; with null, getPomRoot falls back
		// to 'pom'.
		GlobalVariable.metaClass.static.getPoms_root = { -> root }

		expect:
		ObjectScaffold.getPomRoot('com.acme.pom') == (root ?: 'pom')
		// Traced on row two: 'pom.login.Page.getGetter' on iOS keeps the root 'pom', inserts the
		// lowercased OS, keeps the middle segments and drops the 'get' prefix, giving
		// 'pom/ios/login/Page/Getter'.
		ObjectScaffold.getObjectPathFromFullyQualifiedGetter(getter) == path

		where:
		getter                      | os        | root      | path
		'pom.LoginPage.getUsername' | 'Android' | null      | 'pom/android/LoginPage/Username'
		'pom.login.Page.getGetter'  | 'iOS'     | null      | 'pom/ios/login/Page/Getter'
		'pom.LoginPage.getUsername' | 'iOS'     | 'objects' | 'objects/ios/LoginPage/Username'
	}

	def 'a page getter finds its own name on the stack and reads its object from the project folder'() {
		given:
		FileUtilities.writeToFile(rs('pom/android/LoginPage/Username'), XmlUtilities.getTestObjectXMLTemplate('Username', '//a[@id="u"]', 'ID'))
		// Points object reads at the temp folder, where the Username object was just written.
		System.setProperty('project.dir', dir.path)

		when:
		def object = LoginPage.username

		then:
		object.objectId == 'Object Repository/pom/android/LoginPage/Username'
		object.mobileLocator == '//a[@id="u"]'
		object.mobileLocatorStrategy == 'ID'
		// Called from the test method, with no page getter on the stack, the lookup falls back to
		// 'Unknown Caller'.
		ObjectScaffold.findTestObjectGetterMethodName() == 'Unknown Caller'
	}

	def 'preparePath turns #path into #full'() {
		expect:
		XmlUtilities.preparePath(path) == full

		where:
		path                         | full
		'Page/btn'                   | 'Object Repository/Page/btn.rs'
		'Object Repository/Page/btn' | 'Object Repository/Page/btn.rs'
		'object repository/Page/btn' | 'object repository/Page/btn.rs'
		'Page/btn.RS'                | 'Page/btn.RS'
	}

	def 'XML edits: update a node, overwrite a locator keeping the name, list nodes by tag'() {
		given:
		def f = rs('Page/btn')
		FileUtilities.writeToFile(f, XmlUtilities.getTestObjectXMLTemplate('btn', '//a', 'ID'))

		when:
		XmlUtilities.updateNodeText(f, 'locator', '//b')

		then:
		XmlUtilities.getTestObjectLocator(f) == '//b'
		// updateNodeText changes only the named node, so the strategy stays ID.
		XmlUtilities.getNodesByTagName(f, 'locatorStrategy').item(0).textContent == 'ID'

		when:
		XmlUtilities.overwriteLocatorXML(f, '//c[@x="1"]')

		then:
		XmlUtilities.getTestObjectName(f) == 'btn'
		XmlUtilities.getTestObjectLocator(f) == '//c[@x="1"]'
		// Overwriting the locator also switches the strategy to XPATH while the name stays as it
		// was.
		XmlUtilities.getNodesByTagName(f, 'locatorStrategy').item(0).textContent == 'XPATH'
		// An unknown tag gives an empty node list rather than null.
		XmlUtilities.getNodesByTagName(f, 'none').length == 0

		when: 'the object path has no repository prefix or extension, as the name lookup takes it'
		// Run in the child so the bare object path resolves against the temp folder; the assertion
		// expects the .rs file to change and no file to appear at the bare path.
		run("com.cysavik.utilities.XmlUtilities.overwriteLocatorXML('Page/btn', '//d')")

		then:
		XmlUtilities.getTestObjectLocator(f) == '//d' && !new File(dir, 'Page/btn').exists()
	}

	def 'page strings come from label, name, value and text of nodes with one non-blank, repeats dropped'() {
		given:
		def f = new File(dir, 'page.xml')
		f.text = '<hierarchy><a text="OK" name=""/><b label="Hi" value="Hi"><c name="  "/></b><d text="OK"/></hierarchy>'

		expect:
		XmlUtilities.getPageStrings(f.path) == ['', 'OK', 'Hi']
	}

	def 'a locator update is appended as one JSON line under recording/'() {
		when:
		run($/2.times { com.cysavik.utilities.JsonUtilities.saveJsonLocatorUpdateBasedOnString('Android', 'Login/btn', '//a[\\"x\\"]', '//b', ['Hi', 'OK'], '<n text=\\"OK\\"/>') }/$)
		def lines = new File(dir, 'recording/xpath-updates/data.json').readLines()

		then:
		lines.size() == 2
		with(new JsonSlurper().parseText(lines[1])) {
			// pageTexts is stored as the list's string form '[Hi, OK]', not as a JSON array.
			[OS, name, locator, newLocator, pageTexts, pageXml] == ['Android', 'Login/btn', '//a["x"]', '//b', '[Hi, OK]', '<n text="OK"/>']
			date ==~ /\d{4}-\d\d-\d\d \d\d:\d\d:\d\d/
		}
	}

	def 'saveJsonAsJsonl of #json gives lines #lines'() {
		given:
		def f = new File(dir, 'out/data.jsonl')

		when:
		JsonUtilities.saveJsonAsJsonl(json, f.path)

		then:
		(f.exists() ? f.readLines() : null) == lines

		where:
		json                   | lines
		'[{"a":1},{"b":[2]}]'  | ['{"a":1}', '{"b":[2]}']
		'{ "a" : "x" }'        | ['{"a":"x"}']
		'{bad'                 | null
		'5'                    | []
	}

	def 'files are written with their folders and read back trimmed; resources come from Resources/'() {
		given:
		def f = "$dir/a/b/c.txt"

		when:
		FileUtilities.writeToFile(f, ' x\r\ny \n')

		then:
		FileUtilities.fileExists(f) && !FileUtilities.fileExists("$dir/none")
		FileUtilities.readFileAsStringFromPath(f) == 'x\ny'
		// A missing file reads as an empty string instead of throwing.
		FileUtilities.readFileAsStringFromPath("$dir/none") == ''
		FileUtilities.readResourceAsString(FileUtilities.getResourceURL('katalon-object-template.xml')).contains('<locator>${locator}</locator>')
		FileUtilities.getResourceURL('none.xml') == null

		when:
		FileUtilities.readResourceAsString(null)

		then:
		thrown(IllegalArgumentException)
	}

	def 'reloader compiles the Keywords .groovy files or says the folder is missing'() {
		given:
		if (keywords) {
			FileUtilities.writeToFile("$dir/Keywords/com/x/Hello.groovy", 'package com.x\nclass Hello {}')
			// A non-Groovy file sits next to the class to show that only .groovy files are loaded.
			FileUtilities.writeToFile("$dir/Keywords/notes.txt", 'not code')
		}

		expect:
		run('com.cysavik.utilities.ScriptManager.reloader()').readLines() == out

		where:
		keywords | out
		true     | ['Loading: Hello.groovy', 'Loaded class: com.x.Hello']
		false    | ['Keywords directory not found!']
	}
}
