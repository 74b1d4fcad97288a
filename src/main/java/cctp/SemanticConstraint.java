package cctp;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * A semantic source of a decision variable. The library's caller implements it and hands one in
 * with io.ParserUtils.setSemanticConstraint.
 */
public interface SemanticConstraint {

	public boolean isRelaxable();

	/**
	 * Consumes one constraint element, whose start tag has just been read, and returns the
	 * constraint, or null.
	 */
	public SemanticConstraint parseXMLRepresentation(XMLEventReader eventReader) throws XMLStreamException;

	/**
	 * The constraint element, written inside SOURCE with the given indent.
	 */
	public String getXMLRepresentation(String indent);
}
