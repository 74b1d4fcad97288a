package tpn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for guard-list complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="guard-list">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}guard" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "guard-list", propOrder = {
    "guard"
})
public class GuardList {

    // Holds the operands for and/or; the schema wants at least one, but an empty list is still
    // accepted in memory.
    @XmlElement(required = true)
    protected List<Guard> guard;

    /**
     * Gets the value of the guard property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the guard property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGuard().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Guard }
     * 
     * 
     */
    public List<Guard> getGuard() {
        // Lazy creation, so callers never see null.
        if (guard == null) {
            guard = new ArrayList<Guard>();
        }
        // The live list; changes are marshalled.
        return this.guard;
    }

}
