// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.testobject

class TestObject {
	String objectId
	TestObject(String objectId = null) { this.objectId = objectId }
}
