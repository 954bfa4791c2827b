// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.testobject

class MobileTestObject extends TestObject {
	String mobileLocatorStrategy
	String mobileLocator
	MobileTestObject(String objectId = null) { super(objectId) }
}
