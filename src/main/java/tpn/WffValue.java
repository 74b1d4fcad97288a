package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wff-value complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="wff-value">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="constant" type="{http://mers.csail.mit.edu/tpn}string-type"/>
 *         &lt;element name="state-variable" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wff-value", propOrder = {
    "constant",
    "stateVariable"
})
public class WffValue {

    // Part of a choice with stateVariable; set only one, because nothing here checks that.
    protected String constant;
    // Resolved by ID, so the state variable must be defined in the same document with that ID.
    @XmlElement(name = "state-variable")
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object stateVariable;

    /**
	 * Gets the value of the constant property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getConstant() {
        return constant;
    }

    /**
	 * Sets the value of the constant property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setConstant(String value) {
        this.constant = value;
    }

    /**
	 * Gets the value of the stateVariable property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getStateVariable() {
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

}
