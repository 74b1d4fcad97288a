package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for guarded-TN-member complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="guarded-TN-member">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}ID"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="guard" type="{http://mers.csail.mit.edu/tpn}guard"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "guarded-TN-member", propOrder = {
    "id",
    "name",
    "guard"
})
@XmlSeeAlso({
    // JAXB binds these subclasses along with this type, so a guarded-TN-member element can be read
    // as any of them.
    DecisionVariable.class,
    DispatchableGuardedTnMember.class,
    TemporalConstraint.class
})
public class GuardedTnMember {

    // Every start-event, from-event, to-event and guard variable is an IDREF to this id.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // required only marks the element as mandatory in the schema. Unmarshalling without a schema
    // does not enforce it, so name and guard can still come back null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected Guard guard;

    public String getId() {
        return id;
    }

    // As an XmlID, the value must stay unique in the document, or IDREFs to it cannot resolve to
    // one member.
    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Guard getGuard() {
        return guard;
    }

    public void setGuard(Guard value) {
        this.guard = value;
    }

}
