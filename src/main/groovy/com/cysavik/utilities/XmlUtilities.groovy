/*
 * Reads and edits XML files through the JDK DOM, XPath and transformer APIs. Each public method
 * parses its file from scratch with external entity resolution turned off, so no parsed document
 * is shared between calls. Object paths without the repository prefix or ".rs" extension pass
 * through preparePath before lookup, and getTestObjectName and getTestObjectLocator return the
 * text of the first name or locator element. overwriteLocatorXML combines that name lookup with a
 * resource template to replace a whole file, while getPageStrings gathers label, name, value and
 * text attribute values from anywhere in a document.
 */
package com.cysavik.utilities

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException

class XmlUtilities {
	/**
	 * The order here sets the order in which getPageStrings collects each node's values; the same
	 * four names appear in the XPath of extractNodeInfo.
	 */
	static String[] STRING_ATTRIBUTES = ["label", "name", "value","text"]

	/**
	 * The returned list holds matching elements at any depth in document order and is empty when
	 * the tag is absent; parse errors or a missing file propagate to the caller.
	 */
	static NodeList getNodesByTagName(String filePath,String tagName) {

		File xmlFile = new File(filePath)
		// Parse the XML file
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance()
		// Do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder()


		Document doc = dBuilder.parse(xmlFile)
		doc.getDocumentElement().normalize()

		// Get all nodes with the given tag name
		return doc.getElementsByTagName(tagName)
	}

	/**
	 * Updates the text content of a node in the XML file.
	 *
	 * @param filePath Path to the XML file.
	 * @param nodeName Name of the node whose text is to be updated.
	 * @param newText New text content for the node.
	 */

	static void updateNodeText(String filePath, String nodeName, String newText) {
		// Any failure, from a missing file to a write error, is printed below and passed on to the
		// caller.
		try {
			File xmlFile = new File(filePath)

			// Parse the XML file
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance()
			// Do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder()
			Document doc = dBuilder.parse(xmlFile)
			doc.getDocumentElement().normalize()

			// Find the node to update (only the first element node with the name is updated)
			NodeList nodeList = doc.getElementsByTagName(nodeName)
			// Only the first element named nodeName is changed. If none exists, nothing is changed
			// but the file is still rewritten below.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i)
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					// setTextContent below replaces every child of the element, nested elements
					// included, with one text node.
					Element element = (Element) node
					// Update the text content of the node
					element.setTextContent(newText)
					System.out.println("Updated " + nodeName + " text to: " + newText)
					break // Assuming there's only one node with the given name
				}
			}

			// Save the modified content back to the XML file
			TransformerFactory transformerFactory = TransformerFactory.newInstance()
			Transformer transformer = transformerFactory.newTransformer()
			// Set output properties to denote indentation
			transformer.setOutputProperty(OutputKeys.INDENT, "yes")
			// This key is read by the Apache-derived transformer in the JDK and gives one space
			// per nesting level while INDENT is on.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "1")
			DOMSource source = new DOMSource(doc)
			// Output goes to the same path that was parsed, overwriting the file in place.
			StreamResult result = new StreamResult(new File(filePath))
			transformer.transform(source, result)

			System.out.println("File updated successfully.")
		} catch (Exception e) {
			e.printStackTrace()
			throw e
		}
	}

	/**
	 * The name is read from the existing file, resolved through preparePath, before that same file
	 * is replaced by the template. So that file must already hold a name element, and the strategy
	 * is always XPATH.
	 */
	static void overwriteLocatorXML(String locatorPath , String locatorVal) {
		String locatorName  = getTestObjectName(locatorPath)
		println(locatorName)
		String xml   =getTestObjectXMLTemplate(locatorName, locatorVal , "XPATH")
		FileUtilities.writeToFile(preparePath(locatorPath)  , xml)
	}

	/**
	 * Placeholders are replaced as literal text, with the dollar escaped so Groovy does not
	 * interpolate them. Replacement runs locator, name, then strategy, so a locator containing
	 * "${name}" would be filled by the second step.
	 */
	static String getTestObjectXMLTemplate(String name, String locator, String locatorStrategy) {
		return FileUtilities.readResourceAsString(FileUtilities.getResourceURL("katalon-object-template.xml"))
				.replace("\${locator}",locator).replace("\${name}",name)
				.replace("\${locatorStrategy}",locatorStrategy)
	}

	/**
	 * Returns the XPath match: each element with at least one text, name, label or value attribute
	 * that is not blank after whitespace normalisation. An element with only name="  " is left
	 * out; one with text="OK" and name="" is kept.
	 */
	static NodeList extractNodeInfo(File xmlFile)
	throws ParserConfigurationException, IOException, SAXException {

		// Initialize DocumentBuilderFactory and DocumentBuilder
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance()
		// Do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder()

		// Parse the XML file
		Document doc = dBuilder.parse(xmlFile)
		// Normalize the XML document
		doc.getDocumentElement().normalize()

		// Create an XPath expression to select nodes with non-empty string values for any of the specified attributes
		String expression = "//*[string-length(normalize-space(@text)) > 0 or string-length(normalize-space(@name)) > 0  or string-length(normalize-space(@label)) > 0 or string-length(normalize-space(@value)) > 0 ]"

		// Create an XPathFactory and XPath instance
		XPathFactory xPathFactory = XPathFactory.newInstance()
		XPath xpath = xPathFactory.newXPath()

		// Evaluate the XPath expression and get the NodeList of matching nodes
		return (NodeList) xpath.compile(expression).evaluate(doc, XPathConstants.NODESET)
	}

	/**
	 * Walks the tree depth-first in document order, adding one map per element. The tag name is
	 * stored under "name" first, so an attribute called name overwrites it.
	 */
	private static void extractNodeInfoRecursive(Node node, List<Map<String, String>> nodeInfoList) {
		// Create a map to store information about the current node
		Map<String, String> nodeInfo = new HashMap<>()

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) node
			nodeInfo.put("name", element.getTagName())

			NamedNodeMap attributes = element.getAttributes()
			if (attributes != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					Node attribute = attributes.item(i)
					nodeInfo.put(attribute.getNodeName(), attribute.getNodeValue())
				}
			}

			// getTextContent joins the text of all descendants, so a parent's entry also carries
			// its children's text; it is stored only when no text attribute already set that key.
			String textContent = element.getTextContent().trim()
			if (!textContent.isEmpty() && !nodeInfo.containsKey("text")) {
				// Add the text content as a new attribute only if it doesn't already exist
				nodeInfo.put("text", textContent)
			}

			// Add the node information to the list
			nodeInfoList.add(nodeInfo)
		}

		// Recursively process child nodes
		NodeList children = node.getChildNodes()
		for (int i = 0; i < children.getLength(); i++) {
			extractNodeInfoRecursive(children.item(i), nodeInfoList)
		}
	}


	/**
	 * For each matched node every present attribute from STRING_ATTRIBUTES is added, blank ones
	 * too, since extractNodeInfo needs only one to be non-blank. An element with name="" text="OK"
	 * adds "" and then "OK".
	 */
	static List<String> getPageStrings(String filePath) {
		NodeList nodes = extractNodeInfo(new File(filePath))
		List<String> result = new ArrayList<>()
		for(int i=0;i<nodes.length;i++) {
			for (String attribute in STRING_ATTRIBUTES ) {
				if(nodes.item(i).getAttributes().getNamedItem(attribute) != null) {
					result.add(nodes.item(i).getAttributes().getNamedItem(attribute).nodeValue)
				}
			}
		}
		// Values repeated across nodes are collapsed by Utilities before returning.
		result  = Utilities.removeDuplicatesUsingSet(result)

		return result
	}

	// Builds the repository file path, adding the "Object Repository/" prefix and ".rs" extension where missing
	private static String  preparePath(String objectPath ) {
		println(objectPath)
		// A path ending in ".rs" in any case is kept as is, even without the prefix. A path
		// lacking the prefix gets prefix and extension, so "Page/btn" becomes "Object
		// Repository/Page/btn.rs". A prefixed path only gains ".rs". The inner extension test
		// always yields ".rs", as the outer test already failed.
		objectPath = objectPath.endsWithIgnoreCase(".rs") == true ? objectPath : objectPath.startsWithIgnoreCase("Object Repository/") == false ? "Object Repository/" + objectPath +  (objectPath.endsWithIgnoreCase(".rs") == false ? ".rs": "") :  objectPath + ".rs"

		return objectPath
	}

	static String getTestObjectName(String objectPath ) {
		objectPath =preparePath(objectPath)
		// item(0) is null when the file has no name element, and calling getTextContent on it then
		// throws. The path is relative, so it resolves against the working directory.
		return	getNodesByTagName(objectPath ,"name").item(0).getTextContent()
	}
	static String getTestObjectLocator(String objectPath ) {
		objectPath =preparePath(objectPath)
		// Same lookup as getTestObjectName, for the first locator element.
		return	getNodesByTagName(objectPath ,"locator").item(0).getTextContent()
	}
}
