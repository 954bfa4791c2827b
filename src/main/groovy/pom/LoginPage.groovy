// Example page object: ObjectScaffold.scaffold() writes an object for each getter, and the getter reads it back.
package pom

import com.cysavik.framework.ObjectRepositoryExtensions
import com.cysavik.utilities.ObjectScaffold
import com.kms.katalon.core.testobject.TestObject

class LoginPage {
	static TestObject getUsername() {
		return ObjectRepositoryExtensions.findTestObject(ObjectScaffold.getObjectPathFromFullyQualifiedGetter(ObjectScaffold.findTestObjectGetterMethodName()))
	}
}
