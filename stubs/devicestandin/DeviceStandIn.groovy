// Stand-in for the phone and its Appium server (not served by any registry): a loopback W3C WebDriver server over the screens in the folder named by the system property device.screens.
package devicestandin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import groovy.json.JsonOutput
import groovy.json.JsonSlurper
import javax.imageio.ImageIO
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Screens are <name>.xml (page source) + <name>.png (screenshot), taken in name order. Locators run over the
 * current XML, rects come from bounds="[x1,y1][x2,y2]" (or x/y/width/height), the window is the PNG's size.
 * A gesture with a move goes to the next screen (staying on the last); taps, clicks and typing are printed.
 * Typing into an element sets its text.
 */
class DeviceStandIn {
	static final String KEY = 'element-6066-11e4-a52f-4f735466cecf'
	static HttpServer server
	static String sessionId
	static Map caps
	static List<File> screens
	static int index
	static Document doc
	static List<Element> known = []

	/** Starts the server once; returns its URL. */
	static synchronized String start() {
		if (!server) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
			server.createContext('/') { HttpExchange ex -> handle(ex) }
			server.start()
		}
		return "http://127.0.0.1:${server.address.port}/wd/hub"
	}

	/** Stops the server, so that its non-daemon dispatcher thread lets the run end. */
	static synchronized void stop() {
		server?.stop(0)
		server = null
	}

	static void handle(HttpExchange ex) {
		int code = 200
		def value
		try {
			String body = ex.requestBody.getText('UTF-8')
			value = answer(ex.requestMethod, ex.requestURI.path - '/wd/hub', body ? new JsonSlurper().parseText(body) as Map : [:])
		} catch (DeviceError e) {
			code = e.code; value = [error: e.error, message: e.message, stacktrace: '']
		} catch (Exception e) {
			code = 500; value = [error: 'unknown error', message: e.toString(), stacktrace: '']
		}
		byte[] out = JsonOutput.toJson([value: value]).getBytes('UTF-8')
		ex.responseHeaders.add('Content-Type', 'application/json; charset=utf-8')
		ex.sendResponseHeaders(code, out.length)
		ex.responseBody.withCloseable { it.write(out) }
	}

	static Object answer(String method, String path, Map req) {
		if (method == 'POST' && path == '/session') return newSession(req)
		def m = path =~ '^/session/([^/]+)(/.*)?$'
		if (!m.matches() || m.group(1) != sessionId) throw new DeviceError(404, 'invalid session id', "No session for $method $path")
		String cmd = m.group(2) ?: ''
		def e = cmd =~ '^/element/([^/]+)/(.+)$'
		// An id that is not a number or is past the handed-out ones fails with a 500 unknown
		// error, from the number parse or a null element, whereas a W3C server answers 404 no such
		// element.
		if (e.matches()) return element(known[e.group(1) as int], e.group(2), req)
		switch (method + ' ' + cmd) {
			case 'GET ': return caps
			case 'DELETE ': sessionId = null; return null
			case 'POST /element': return first(find(req, doc), req)
			case 'POST /elements': return find(req, doc).collect { ref(it) }
			case 'GET /source':
				StringWriter w = new StringWriter()
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w))
				return w.toString()
			case 'GET /screenshot': return png().bytes.encodeBase64().toString()
			case ~/GET \/window\/(rect|current\/size|size)/:
				def img = ImageIO.read(png())
				return [x: 0, y: 0, width: img.width, height: img.height]
			// Timeouts are accepted and ignored here, so an implicit wait never delays a find,
			// unlike a W3C server, which stores them and retries finds until the implicit wait
			// runs out.
			case ~/POST \/timeouts.*/: return null
			// Scripts are only printed and give null, whereas Appium runs them, including mobile:
			// commands that act on the device.
			case ~/POST \/execute(\/sync)?/: println "execute script: $req.script"; return null
			case 'POST /touch/perform': return touch(req.actions)
			case 'POST /actions': return w3c(req.actions)
			case 'DELETE /actions': return null
			case 'POST /appium/device/terminate_app': println "terminate app ${req.bundleId ?: req.appId}"; return true
			case 'POST /appium/device/hide_keyboard':
				Element kb = nodes('.//*', doc).find { [it.nodeName, it.getAttribute('class'), it.getAttribute('type')]*.toLowerCase().any { it.contains('keyboard') } }
				if (!kb) throw new DeviceError(500, 'unknown error', 'Soft keyboard not present, cannot hide keyboard')
				kb.parentNode.removeChild(kb)
				println 'keyboard hidden'
				return null
		}
		throw new DeviceError(404, 'unknown command', "$method $path")
	}

	static Map newSession(Map req) {
		Map w3c = (req.capabilities?.alwaysMatch ?: [:]) + (req.capabilities?.firstMatch?.getAt(0) ?: [:])
		caps = (req.desiredCapabilities ?: [:]) + w3c.collectEntries { k, v -> [(k - 'appium:'): v] }
		File dir = new File(System.getProperty('device.screens', '.'))
		screens = (dir.listFiles().findAll { it.name.endsWith('.xml') } ?: []).sort { it.name }
		if (!screens) throw new DeviceError(500, 'session not created', "No screen XML in $dir")
		sessionId = UUID.randomUUID().toString()
		show(0)
		return [sessionId: sessionId, capabilities: caps]
	}

	static void show(int i) {
		index = Math.min(i, screens.size() - 1)
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(screens[index])
		println "screen ${screens[index].name}"
	}

	static File png() { new File(screens[index].path.replaceAll(/\.xml$/, '.png')) }

	static List<Element> nodes(String xpath, Object context) {
		def list = XPathFactory.newInstance().newXPath().evaluate(xpath, context, XPathConstants.NODESET)
		return (0..<list.length).collect { list.item(it) as Element }
	}

	static List<Element> find(Map req, Object context) {
		String v = req.value
		switch (req.using) {
			case 'xpath': return nodes(v, context)
			case 'id': return nodes('.//*', context).findAll { it.getAttribute('resource-id') == v || it.getAttribute('resource-id').endsWith(':id/' + v) || it.getAttribute('name') == v }
			case 'accessibility id': return nodes('.//*', context).findAll { v in [it.getAttribute('content-desc'), it.getAttribute('name'), it.getAttribute('label')] }
			case 'class name': return nodes('.//*', context).findAll { v in [it.nodeName, it.getAttribute('class'), it.getAttribute('type')] }
		}
		// Only these four strategies work here, while real Appium drivers accept others such as
		// -android uiautomator; W3C answers an unknown strategy with invalid argument rather than
		// invalid selector.
		throw new DeviceError(400, 'invalid selector', "Locator strategy '$req.using' is not supported")
	}

	static Map first(List<Element> found, Map req) {
		if (!found) throw new DeviceError(404, 'no such element', "No element for $req.using '$req.value'")
		return ref(found[0])
	}

	static Map ref(Element n) {
		int i = known.findIndexOf { it.is(n) }
		if (i < 0) { known << n; i = known.size() - 1 }
		return [(KEY): "$i", ELEMENT: "$i"]
	}

	static Map rect(Element n) {
		def b = n.getAttribute('bounds') =~ /\[(-?\d+),(-?\d+)\]\[(-?\d+),(-?\d+)\]/
		if (!b.find()) return [x: 'x', y: 'y', width: 'width', height: 'height'].collectEntries { k, a -> [(k): (n.getAttribute(a) ?: '0') as int] }
		List<Integer> v = (1..4).collect { b.group(it) as int }
		return [x: v[0], y: v[1], width: v[2] - v[0], height: v[3] - v[1]]
	}

	static Object element(Element n, String cmd, Map req) {
		Map r = rect(n)
		switch (cmd) {
			case 'rect': return r
			case 'location': return [x: r.x, y: r.y]
			case 'size': return [width: r.width, height: r.height]
			case 'text': return n.getAttribute('text') ?: n.getAttribute('label') ?: n.getAttribute('value')
			case 'displayed': return n.getAttribute('displayed') != 'false' && n.getAttribute('visible') != 'false'
			case 'enabled': return n.getAttribute('enabled') != 'false'
			case 'name': return n.nodeName
			case 'click': return gesture([centre(r)], false)
			case 'value':
				String text = req.text ?: req.value?.join('')
				println "type '$text' into ${describe(n)}"
				n.setAttribute('text', text)
				return null
			case 'element': return first(find(req, n), req)
			case 'elements': return find(req, n).collect { ref(it) }
			case ~/attribute\/.+/: String a = cmd - 'attribute/'; return n.hasAttribute(a) ? n.getAttribute(a) : null
		}
		throw new DeviceError(404, 'unknown command', "element $cmd")
	}

	static List centre(Map r) { [r.x + r.width.intdiv(2), r.y + r.height.intdiv(2)] }

	/** A point of a TouchAction (element top-left + offset, or its centre) or of a W3C move (element centre + offset). */
	static List point(Map o, boolean w3c) {
		def id = o.element ?: (o.origin instanceof Map ? o.origin[KEY] ?: o.origin.ELEMENT : null)
		if (id == null) return [(o.x ?: 0) as int, (o.y ?: 0) as int]
		Map r = rect(known[id as int])
		if (!w3c && o.x != null) return [r.x + (o.x as int), r.y + (o.y as int)]
		List c = centre(r)
		return w3c ? [c[0] + ((o.x ?: 0) as int), c[1] + ((o.y ?: 0) as int)] : c
	}

	static Object touch(List actions) {
		List pts = actions.findAll { it.action in ['press', 'longPress', 'tap', 'moveTo'] }.collect { point(it.options ?: [:], false) }
		return gesture(pts, actions.any { it.action == 'moveTo' })
	}

	static Object w3c(List sources) {
		sources.findAll { it.type == 'pointer' }.each { s ->
			List cur = [0, 0], pts = []
			boolean down = false, moved = false
			s.actions.each { a ->
				if (a.type == 'pointerMove') {
					cur = a.origin == 'pointer' ? [cur[0] + (a.x as int), cur[1] + (a.y as int)] : point(a, true)
					if (down) { moved = true; pts << cur }
				}
				if (a.type == 'pointerDown') { down = true; pts << cur }
			}
			if (pts) gesture(pts, moved)
		}
		return null
	}

	static Object gesture(List pts, boolean moved) {
		if (moved) {
			println "swipe from (${pts[0].join(',')}) to (${pts[-1].join(',')})"
			// The direction and distance of the move are ignored, so any swipe shows the next
			// screen, where a real device would scroll by the given amount.
			show(index + 1)
		} else {
			Element hit = nodes('.//*', doc).findAll { Map r = rect(it); pts[0][0] >= r.x && pts[0][0] < r.x + r.width && pts[0][1] >= r.y && pts[0][1] < r.y + r.height }.min { rect(it).width * rect(it).height }
			println "tap at (${pts[0].join(',')}) on ${hit == null ? 'nothing' : describe(hit)}"
		}
		return null
	}

	static String describe(Element n) {
		n.nodeName + (n.getAttribute('text') ?: n.getAttribute('name') ?: n.getAttribute('resource-id')).with { it ? " '$it'" : '' }
	}
}

class DeviceError extends RuntimeException {
	int code
	String error
	DeviceError(int code, String error, String message) { super(message); this.code = code; this.error = error }
}
