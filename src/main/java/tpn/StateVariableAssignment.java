package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for state-variable-assignment complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="state-variable-assignment">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="state-variable" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *         <element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state-variable-assignment", propOrder = {
    "stateVariable",
    "value"
})
public class StateVariableAssignment {

    // An IDREF: the target needs an @XmlID in the same document, and it resolves to an Object that
    // callers cast.
    @XmlElement(name = "state-variable", required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object stateVariable;
    // The assigned value is kept as a string, whatever the variable's domain is.
    @XmlElement(required = true)
    protected String value;

    /**
     * Gets the value of the stateVariable property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getStateVariable() {
        // Returns the resolved referenced object, not its ID string.
        return stateVariable;
    }

    /**
     * Sets the value of the stateVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setStateVariable(Object value) {
        this.stateVariable = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

}
