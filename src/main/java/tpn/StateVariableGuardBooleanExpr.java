package tpn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for state-variable-guard-boolean-expr complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="state-variable-guard-boolean-expr">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="condition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="value" type="{}state-variable-guard-value" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state-variable-guard-boolean-expr", propOrder = {
    "condition",
    "value"
})
public class StateVariableGuardBooleanExpr {

    // The condition is free text, interpreted elsewhere; nothing here checks it.
    @XmlElement(required = true)
    protected String condition;
    // Operands for the condition, kept in order; the schema needs at least one.
    @XmlElement(required = true)
    protected List<StateVariableGuardValue> value;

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
     * {@link StateVariableGuardValue }
     * 
     * 
     */
    public List<StateVariableGuardValue> getValue() {
        // Lazy creation, so this getter never returns null.
        if (value == null) {
            value = new ArrayList<StateVariableGuardValue>();
        }
        // Returns the live list, not a copy.
        return this.value;
    }

}
