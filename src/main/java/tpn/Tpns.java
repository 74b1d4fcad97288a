package tpn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tpns complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tpns">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tpn" type="{http://mers.csail.mit.edu/tpn}tpn" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpns", propOrder = {
    "tpn"
})
@XmlRootElement(name = "tpns")
public class Tpns {

    // The schema demands at least one tpn, but an empty list marshals without error and yields a
    // document that does not validate.
    @XmlElement(required = true)
    protected List<Tpn> tpn;

    /**
	 * Gets the value of the tpn property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the tpn property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getTpn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Tpn }
	 * 
	 * 
	 */
	public List<Tpn> getTpn() {
        // Created on first access, so this getter never returns null and always returns the same
        // list.
        if (tpn == null) {
            tpn = new ArrayList<Tpn>();
        }
        return this.tpn;
    }

}
