// Stand-in for the engine's XmlReader, over the platform's DOM parser.
package com.badlogic.gdx.utils;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

import com.badlogic.gdx.files.FileHandle;

public class XmlReader {
	/** The root element, whatever its name. */
	public Element parse(FileHandle file) throws Exception {
		return new Element(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(file.readBytes())).getDocumentElement());
	}

	public static class Element {
		private final org.w3c.dom.Element element;

		Element(org.w3c.dom.Element element) {
			this.element = element;
		}

		/** The first child element with this name, or null. */
		public Element getChildByName(String name) {
			Array<Element> children = getChildrenByName(name);
			return children.size > 0 ? children.get(0) : null;
		}

		public Array<Element> getChildrenByName(String name) {
			Array<Element> children = new Array<Element>();
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof org.w3c.dom.Element && n.getNodeName().equals(name))
					children.add(new Element((org.w3c.dom.Element) n));
			return children;
		}

		/** The element's text, or null when it has none. */
		public String getText() {
			String text = element.getTextContent();
			return text.isEmpty() ? null : text;
		}

		/** Throws when the attribute is absent. */
		public String getAttribute(String name) {
			if (!element.hasAttribute(name))
				throw new IllegalArgumentException("Element " + element.getNodeName() + " has no attribute: " + name);
			return element.getAttribute(name);
		}
	}
}
