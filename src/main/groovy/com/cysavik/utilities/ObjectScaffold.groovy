/*
 * Builds placeholder Katalon object-repository files from page-object classes. It scans every
 * classpath directory and jar for classes whose names start with 'pom' and reflects over each one
 * for public 'get' methods that return TestObject. For each such getter it writes an android and
 * an ios '.rs' file, unless the file already exists. The repository root comes from the
 * 'poms_root' global variable, or else from the prefix. findTestObjectGetterMethodName recovers
 * such a getter's name from the call stack, in the form getObjectPathFromFullyQualifiedGetter
 * turns into a repository path for the current OS.
 */
package com.cysavik.utilities

import com.cysavik.framework.Common

import groovy.io.FileType

import java.util.jar.JarFile

class ObjectScaffold {
	private static final String pomPackagePrefix = 'pom'
	static List<String> listClassesWithPackagePrefix(String packagePrefix) {
		def classNames = []

		// Get the classpath
		def classPath = System.getProperty('java.class.path')

		// Split the classpath into individual paths
		def pathSeparator = System.getProperty('path.separator')
		classPath.split(pathSeparator).each { path ->
			def file = new File(path)
			if (file.isDirectory()) {
				// If it's a directory, iterate through all class files below it
				file.eachFileRecurse(FileType.FILES) { f ->
					if (f.name.endsWith('.class')) {
						// Convert file path to class name
						def className = f.path - file.path - File.separator
						className = className.replace(File.separator, '.').replace('.class', '')
						if (className.startsWith(packagePrefix)) {
							classNames << className
						}
					}
				}
			} else if (file.name.endsWith('.jar')) {
				// If it's a JAR file, iterate through its class entries
				def jarFile = new JarFile(file)
				jarFile.entries().each { entry ->
					if (!entry.isDirectory() && entry.name.endsWith('.class')) {
						// Convert entry name to class name
						def className = entry.name.replace('/', '.').replace('.class', '')
						if (className.startsWith(packagePrefix)) {
							classNames << className
						}
					}
				}
				jarFile.close()
			}
		}

		return classNames
	}

	static getPomRoot(String pomPackagePrefix) {
		if (Common.getGlobalVar('poms_root') == null) {
			// With the default prefix 'pom', lastIndexOf returns -1 and substring(0) returns the
			// whole of 'pom'.
			return pomPackagePrefix.substring(pomPackagePrefix.lastIndexOf(".") + 1)
		} else {
			return Common.getGlobalVar('poms_root').toString()
		}
	}

	static String getObjectPathFromFullyQualifiedGetter(String getter) {
		println 'METHOD NAME:' + getter
		def getterArray = getter.split("\\.")
		// Only the last segment loses its first 'get', so 'pom.Login.getUser' becomes
		// 'pom.Login.User'.
		getterArray[getterArray.size() - 1] = getterArray[getterArray.size() - 1].replaceFirst("get", "")
		getter = getterArray.join(".")
		
		println 'OBJECT NAME:' + getter
		// Every occurrence of the prefix is removed before the dots become slashes, so
		// 'pom.Login.User' yields '<root>/<os>/Login/User'.
		return getPomRoot(pomPackagePrefix) + '/' + Common.getExecutionOS().toLowerCase() + (getter.replace(pomPackagePrefix, "").replace(".","/"))
	}
		
	static void scaffold() {
		// Because this is fixed at true, both platform paths are always built.
		boolean isMobileMultiPlatform = true
		def pageClassList = listClassesWithPackagePrefix(pomPackagePrefix)
		
		def pomsRoot = getPomRoot(pomPackagePrefix)
		
		for (pageClass in pageClassList) {
			println pageClass
			def methods = getFunctionsWithReturnType(pageClass, 'get', 'com.kms.katalon.core.testobject.TestObject')
			for (method in methods) {
				def paths = []
				def objectName = method.toString().replaceFirst("get", "")
				def path = pageClass.replace(pomPackagePrefix, "").replace(".","/") + "/" + objectName
				if (isMobileMultiPlatform == true) {
					// For class 'pom.login.Page' and getter 'getUser', this gives 'Object
					// Repository/pom/android/login/Page/User.rs'.
					paths << "Object Repository/" + pomsRoot + '/' + "android" + path + ".rs"
					paths << "Object Repository/" + pomsRoot + '/' + "ios" + path + ".rs"
				}
				for (toPath in paths) {
					println toPath
					// Existing files are left untouched, so a rerun only adds objects for new
					// getters.
					if (FileUtilities.fileExists(toPath) == false) {
						// The XPath predicate 1=2 matches nothing, so each new object stays inert
						// until it is edited.
						FileUtilities.writeToFile(toPath, XmlUtilities.getTestObjectXMLTemplate(objectName, "/*[1=2]", "XPATH"))
					}
				}
			}
		}
	}

	static getFunctionsWithReturnType(String fullyQualifiedClassName, String functionPrefix, String returnType) {
		try {
			def clazz = Class.forName(fullyQualifiedClassName)
			def methodNames = []
			clazz.methods.each { method ->
				if (method.name.startsWith(functionPrefix) && method.returnType.name == returnType) {
					println "${method.name}(${method.parameterTypes*.name.join(', ')}) : ${method.returnType.name}"
					methodNames << method.name
				}
			}

			return methodNames
		} catch (ClassNotFoundException e) {
			println "Class not found: ${fullyQualifiedClassName}"
		}
	}

	public static String findTestObjectGetterMethodName() {

		String pomRoot = ObjectScaffold.getPomRoot(ObjectScaffold.pomPackagePrefix)
		def stackTrace = Thread.currentThread().getStackTrace()
		def getterFrameIndex = -1
		int frameIndex = 0

		try {

			// Remember the last stack frame that is a getter of a page object class
			for (frame in stackTrace.toList()) {

				if (frame.toString().startsWith(pomRoot) == true) {
					// A frame prints as 'pom.Login.getUser(Login.groovy:12)', so the
					// second-to-last dot segment, 'getUser(Login', carries the method name.
					if (frame.toString().split('\\.')[frame.toString().split('\\.').length-2].startsWith('get') == true) {
						getterFrameIndex = frameIndex
					}
				}
				frameIndex++
			}

			if (getterFrameIndex > -1) {
				def callerElement = stackTrace[getterFrameIndex]
				println callerElement.getFileName()
				println callerElement.lineNumber
				println callerElement.methodName
				println callerElement.nativeMethod
				println Utilities.getAbsoluteClassSourceLocation(callerElement.className.toString())
				// The result has the form 'pom.Login.getUser', which
				// getObjectPathFromFullyQualifiedGetter accepts.
				return "${callerElement.className}.${callerElement.methodName}"
			} else {
				return "Unknown Caller"
			}
		} catch (e) {
			println "FAILED to get object caller method in scaffolding ding ding!"
			e.printStackTrace()
			return "Unknown Caller"
		}
	}
}
