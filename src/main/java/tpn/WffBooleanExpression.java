package tpn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wff-boolean-expression complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="wff-boolean-expression">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="condition" type="{http://mers.csail.mit.edu/tpn}string-comparison-function"/>
 *         &lt;element name="value" type="{http://mers.csail.mit.edu/tpn}wff-value" maxOccurs="2"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wff-boolean-expression", propOrder = {
    "condition",
    "value"
})
public class WffBooleanExpression {

    // The condition is held as a plain string. Its allowed values come from the schema's
    // string-comparison-function type, which is not checked here.
    @XmlElement(required = true)
    protected String condition;
    // The schema allows one or two values. The list has no size check, so an empty list or three
    // entries marshal without error.
    @XmlElement(required = true)
    protected List<WffValue> value;

    /**
	 * Gets the value of the condition property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCondition() {
        return condition;
    }

    /**
	 * Sets the value of the condition property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCondition(String value) {
        this.condition = value;
    }

    /**
	 * Gets the value of the value property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the value property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getValue().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link WffValue }
	 * 
	 * 
	 */
	public List<WffValue> getValue() {
        // Never returns null; values are written in list order, which matters for comparisons
        // where order counts.
        if (value == null) {
            value = new ArrayList<WffValue>();
        }
        return this.value;
    }

}
