package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for state-variable-guard-value complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="state-variable-guard-value">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice>
 *         <element name="constant" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="state-variable-at">
 *           <complexType>
 *             <complexContent>
 *               <extension base="{}state-variable-value-at">
 *               </extension>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </choice>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state-variable-guard-value", propOrder = {
    "constant",
    "stateVariableAt"
})
public class StateVariableGuardValue {

    // A choice with stateVariableAt: only one should be set, but nothing clears the other.
    protected String constant;
    // Used in place of the constant when the value is read from a state variable.
    @XmlElement(name = "state-variable-at")
    protected StateVariableValueAt stateVariableAt;

    /**
     * Gets the value of the constant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstant() {
        // Null when this value is a state-variable-at reference.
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
     * Gets the value of the stateVariableAt property.
     * 
     * @return
     *     possible object is
     *     {@link StateVariableValueAt }
     *     
     */
    public StateVariableValueAt getStateVariableAt() {
        return stateVariableAt;
    }

    /**
     * Sets the value of the stateVariableAt property.
     * 
     * @param value
     *     allowed object is
     *     {@link StateVariableValueAt }
     *     
     */
    public void setStateVariableAt(StateVariableValueAt value) {
        this.stateVariableAt = value;
    }

}
