package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for state-constraint complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="state-constraint">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}wff"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state-constraint", propOrder = {
    "wff"
})
public class StateConstraint {

    // The element name comes from the field, so it matches the global wff element; it may be null.
    protected Wff wff;

    /**
     * Gets the value of the wff property.
     * 
     * @return
     *     possible object is
     *     {@link Wff }
     *     
     */
    public Wff getWff() {
        // May be null if no wff was given.
        return wff;
    }

    /**
     * Sets the value of the wff property.
     * 
     * @param value
     *     allowed object is
     *     {@link Wff }
     *     
     */
    public void setWff(Wff value) {
        this.wff = value;
    }

}
