package tpn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tpn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tpn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}ID"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="features">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="feature" type="{http://mers.csail.mit.edu/tpn}TPN-feature-type" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="start-event" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *         &lt;element name="end-event" type="{http://www.w3.org/2001/XMLSchema}IDREF" minOccurs="0"/>
 *         &lt;element name="events">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="event" type="{http://mers.csail.mit.edu/tpn}event" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="temporal-constraints">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="temporal-constraint" type="{http://mers.csail.mit.edu/tpn}temporal-constraint" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="episodes">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="episode" type="{http://mers.csail.mit.edu/tpn}episode" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="chance-constraints">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="chance-constraint" type="{http://mers.csail.mit.edu/tpn}chance-constraint" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="decision-variables">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="decision-variable" type="{http://mers.csail.mit.edu/tpn}decision-variable" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="state-variables">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="state-variable" type="{http://mers.csail.mit.edu/tpn}state-variable" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="initial-state" type="{http://mers.csail.mit.edu/tpn}state" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpn", propOrder = {
    "id",
    "name",
    "features",
    "startEvent",
    "endEvent",
    "events",
    "temporalConstraints",
    "episodes",
    "chanceConstraints",
    "decisionVariables",
    "stateVariables",
    "initialState"
})
public class Tpn {

    // Whitespace is collapsed before the value is used as an XML ID, so " a  b " is read as "a b".
    // IDs must be unique across the whole document, not only among TPNs.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // Every container element below is required even when empty; an empty wrapper such as an empty
    // events element must still be present to be schema-valid.
    @XmlElement(required = true)
    protected Features features;
    // The start event is mandatory while end-event is optional, so getEndEvent() may return null
    // for a valid network.
    @XmlElement(name = "start-event", required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object startEvent;
    @XmlElement(name = "end-event")
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object endEvent;
    // The referenced start and end events are resolved by ID, normally against events in this
    // list, so removing an event can leave these references unresolved.
    @XmlElement(required = true)
    protected Events events;
    @XmlElement(name = "temporal-constraints", required = true)
    protected TemporalConstraints temporalConstraints;
    @XmlElement(required = true)
    protected Episodes episodes;
    @XmlElement(name = "chance-constraints", required = true)
    protected ChanceConstraints chanceConstraints;
    @XmlElement(name = "decision-variables", required = true)
    protected DecisionVariables decisionVariables;
    @XmlElement(name = "state-variables", required = true)
    protected StateVariables stateVariables;
    // Optional; null when the document has no initial-state element.
    @XmlElement(name = "initial-state")
    protected State initialState;

    /**
	 * Gets the value of the id property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getId() {
        return id;
    }

    /**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setId(String value) {
        this.id = value;
    }

    /**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getName() {
        return name;
    }

    /**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setName(String value) {
        this.name = value;
    }

    /**
	 * Gets the value of the features property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Features }
	 *     
	 */
	public Features getFeatures() {
        return features;
    }

    /**
	 * Sets the value of the features property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Features }
	 *     
	 */
	public void setFeatures(Features value) {
        this.features = value;
    }

    /**
	 * Gets the value of the startEvent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getStartEvent() {
        return startEvent;
    }

    /**
	 * Sets the value of the startEvent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setStartEvent(Object value) {
        this.startEvent = value;
    }

    /**
	 * Gets the value of the endEvent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getEndEvent() {
        return endEvent;
    }

    /**
	 * Sets the value of the endEvent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setEndEvent(Object value) {
        this.endEvent = value;
    }

    /**
	 * Gets the value of the events property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Events }
	 *     
	 */
	public Events getEvents() {
        return events;
    }

    /**
	 * Sets the value of the events property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Events }
	 *     
	 */
	public void setEvents(Events value) {
        this.events = value;
    }

    /**
	 * Gets the value of the temporalConstraints property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TemporalConstraints }
	 *     
	 */
	public TemporalConstraints getTemporalConstraints() {
        return temporalConstraints;
    }

    /**
	 * Sets the value of the temporalConstraints property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TemporalConstraints }
	 *     
	 */
	public void setTemporalConstraints(TemporalConstraints value) {
        this.temporalConstraints = value;
    }

    /**
	 * Gets the value of the episodes property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Episodes }
	 *     
	 */
	public Episodes getEpisodes() {
        return episodes;
    }

    /**
	 * Sets the value of the episodes property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Episodes }
	 *     
	 */
	public void setEpisodes(Episodes value) {
        this.episodes = value;
    }

    /**
	 * Gets the value of the chanceConstraints property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ChanceConstraints }
	 *     
	 */
	public ChanceConstraints getChanceConstraints() {
        return chanceConstraints;
    }

    /**
	 * Sets the value of the chanceConstraints property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ChanceConstraints }
	 *     
	 */
	public void setChanceConstraints(ChanceConstraints value) {
        this.chanceConstraints = value;
    }

    /**
	 * Gets the value of the decisionVariables property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DecisionVariables }
	 *     
	 */
	public DecisionVariables getDecisionVariables() {
        return decisionVariables;
    }

    /**
	 * Sets the value of the decisionVariables property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DecisionVariables }
	 *     
	 */
	public void setDecisionVariables(DecisionVariables value) {
        this.decisionVariables = value;
    }

    /**
	 * Gets the value of the stateVariables property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link StateVariables }
	 *     
	 */
	public StateVariables getStateVariables() {
        return stateVariables;
    }

    /**
	 * Sets the value of the stateVariables property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link StateVariables }
	 *     
	 */
	public void setStateVariables(StateVariables value) {
        this.stateVariables = value;
    }

    /**
	 * Gets the value of the initialState property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link State }
	 *     
	 */
	public State getInitialState() {
        return initialState;
    }

    /**
	 * Sets the value of the initialState property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link State }
	 *     
	 */
	public void setInitialState(State value) {
        this.initialState = value;
    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="chance-constraint" type="{http://mers.csail.mit.edu/tpn}chance-constraint" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "chanceConstraint"
    })
    public static class ChanceConstraints {

        // The list is created lazily, so a null field and an empty list both marshal as an empty
        // wrapper.
        @XmlElement(name = "chance-constraint")
        protected List<ChanceConstraint> chanceConstraint;

        /**
		 * Gets the value of the chanceConstraint property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the chanceConstraint property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getChanceConstraint().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link ChanceConstraint }
		 * 
		 * 
		 */
		public List<ChanceConstraint> getChanceConstraint() {
            // Lazy creation means this getter never returns null; the returned list is the one
            // that gets marshalled.
            if (chanceConstraint == null) {
                chanceConstraint = new ArrayList<ChanceConstraint>();
            }
            return this.chanceConstraint;
        }

    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="decision-variable" type="{http://mers.csail.mit.edu/tpn}decision-variable" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "decisionVariable"
    })
    public static class DecisionVariables {

        @XmlElement(name = "decision-variable")
        protected List<DecisionVariable> decisionVariable;

        /**
		 * Gets the value of the decisionVariable property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the decisionVariable property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDecisionVariable().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link DecisionVariable }
		 * 
		 * 
		 */
		public List<DecisionVariable> getDecisionVariable() {
            // Never returns null; an absent list is replaced by a new empty one held by this
            // object.
            if (decisionVariable == null) {
                decisionVariable = new ArrayList<DecisionVariable>();
            }
            return this.decisionVariable;
        }

    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="episode" type="{http://mers.csail.mit.edu/tpn}episode" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "episode"
    })
    public static class Episodes {

        // With no XmlElement name, the element name is taken from the field name, which gives
        // "episode" as in the schema.
        protected List<Episode> episode;

        /**
		 * Gets the value of the episode property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the episode property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getEpisode().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Episode }
		 * 
		 * 
		 */
		public List<Episode> getEpisode() {
            // Never returns null; additions to the returned list change this object.
            if (episode == null) {
                episode = new ArrayList<Episode>();
            }
            return this.episode;
        }

    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="event" type="{http://mers.csail.mit.edu/tpn}event" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "event"
    })
    public static class Events {

        // The element name comes from the field name "event"; renaming the field changes the XML
        // name.
        protected List<Event> event;

        /**
		 * Gets the value of the event property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the event property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getEvent().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Event }
		 * 
		 * 
		 */
		public List<Event> getEvent() {
            // Never returns null; the list returned is live.
            if (event == null) {
                event = new ArrayList<Event>();
            }
            return this.event;
        }

    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="feature" type="{http://mers.csail.mit.edu/tpn}TPN-feature-type" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "feature"
    })
    public static class Features {

        // Entries are written using their XmlEnumValue text, such as simple-temporal-constraints.
        // Duplicates are kept as given.
        protected List<TPNFeatureType> feature;

        /**
		 * Gets the value of the feature property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the feature property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getFeature().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link TPNFeatureType }
		 * 
		 * @return a list of TPNfeatures
         */
		public List<TPNFeatureType> getFeature() {
            // Never returns null; an empty list means no feature elements are written.
            if (feature == null) {
                feature = new ArrayList<TPNFeatureType>();
            }
            return this.feature;
        }

    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="state-variable" type="{http://mers.csail.mit.edu/tpn}state-variable" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "stateVariable"
    })
    public static class StateVariables {

        @XmlElement(name = "state-variable")
        protected List<StateVariable> stateVariable;

        /**
		 * Gets the value of the stateVariable property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the stateVariable property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getStateVariable().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link StateVariable }
		 * 
		 * 
		 */
		public List<StateVariable> getStateVariable() {
            // Never returns null; edits through the returned list are kept in this object.
            if (stateVariable == null) {
                stateVariable = new ArrayList<StateVariable>();
            }
            return this.stateVariable;
        }

    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="temporal-constraint" type="{http://mers.csail.mit.edu/tpn}temporal-constraint" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "temporalConstraint"
    })
    public static class TemporalConstraints {

        @XmlElement(name = "temporal-constraint")
        protected List<TemporalConstraint> temporalConstraint;

        /**
		 * Gets the value of the temporalConstraint property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the temporalConstraint property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getTemporalConstraint().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link TemporalConstraint }
		 * 
		 * 
		 */
		public List<TemporalConstraint> getTemporalConstraint() {
            // Never returns null; constraints added here are written in list order.
            if (temporalConstraint == null) {
                temporalConstraint = new ArrayList<TemporalConstraint>();
            }
            return this.temporalConstraint;
        }

    }

}
