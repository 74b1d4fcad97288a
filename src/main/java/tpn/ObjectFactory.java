package tpn;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the tpn package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{


	/**
	 * Create a new ObjectFactory that can be used to
	 * create new instances of schema derived classes for
	 * package: tpn
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Tpn }
	 * 
	 */
	public Tpn createTpn()
	{
		// JAXB looks up this @XmlRegistry class to build the package's types; each factory method
		// only calls a constructor.
		return new Tpn();
	}

	/**
	 * Create an instance of {@link Duration }
	 * 
	 */
	public Duration createDuration()
	{
		return new Duration();
	}

	/**
	 * Create an instance of {@link Distribution }
	 * 
	 */
	public Distribution createDistribution()
	{
		return new Distribution();
	}

	/**
	 * Create an instance of {@link DecisionVariable }
	 * 
	 */
	public DecisionVariable createDecisionVariable()
	{
		return new DecisionVariable();
	}

	/**
	 * Create an instance of {@link DecisionVariable.Domain }
	 * 
	 */
	public DecisionVariable.Domain createDecisionVariableDomain()
	{
		// Nested types get their own methods, named after the outer and inner class.
		return new DecisionVariable.Domain();
	}

	/**
	 * Create an instance of {@link Guard }
	 * 
	 */
	public Guard createGuard()
	{
		return new Guard();
	}

	/**
	 * Create an instance of {@link Wff }
	 * 
	 */
	public Wff createWff()
	{
		// These types are listed here, so the factory depends on every one of them being in the
		// package.
		return new Wff();
	}

	/**
	 * Create an instance of {@link Episode }
	 * 
	 */
	public Episode createEpisode()
	{
		return new Episode();
	}

	/**
	 * Create an instance of {@link GuardList }
	 * 
	 */
	public GuardList createGuardList()
	{
		return new GuardList();
	}

	/**
	 * Create an instance of {@link Range }
	 * 
	 */
	public Range createRange()
	{
		return new Range();
	}

	/**
	 * Create an instance of {@link StateVariableGuardBooleanExpr }
	 * 
	 */
	public StateVariableGuardBooleanExpr createStateVariableGuardBooleanExpr()
	{
		return new StateVariableGuardBooleanExpr();
	}

	/**
	 * Create an instance of {@link State }
	 * 
	 */
	public State createState()
	{
		return new State();
	}

	/**
	 * Create an instance of {@link StateVariableGuardValue }
	 * 
	 */
	public StateVariableGuardValue createStateVariableGuardValue()
	{
		return new StateVariableGuardValue();
	}

	/**
	 * Create an instance of {@link DispatchableGuardedTnMember }
	 * 
	 */
	public DispatchableGuardedTnMember createDispatchableGuardedTnMember()
	{
		return new DispatchableGuardedTnMember();
	}

	/**
	 * Create an instance of {@link StateVariable }
	 * 
	 */
	public StateVariable createStateVariable()
	{
		return new StateVariable();
	}

	/**
	 * Create an instance of {@link StateVariableAssignment }
	 * 
	 */
	public StateVariableAssignment createStateVariableAssignment()
	{
		return new StateVariableAssignment();
	}

	/**
	 * Create an instance of {@link DecisionVariableEquals }
	 * 
	 */
	public DecisionVariableEquals createDecisionVariableEquals()
	{
		return new DecisionVariableEquals();
	}

	/**
	 * Create an instance of {@link Event }
	 * 
	 */
	public Event createEvent()
	{
		return new Event();
	}

	/**
	 * Create an instance of {@link Tpns }
	 * 
	 */
	public Tpns createTpns()
	{
		return new Tpns();
	}

	/**
	 * Create an instance of {@link StateConstraint }
	 * 
	 */
	public StateConstraint createStateConstraint()
	{
		return new StateConstraint();
	}

	/**
	 * Create an instance of {@link VariableDomain }
	 * 
	 */
	public VariableDomain createVariableDomain()
	{
		return new VariableDomain();
	}

	/**
	 * Create an instance of {@link WffBooleanExpression }
	 * 
	 */
	public WffBooleanExpression createWffBooleanExpression()
	{
		return new WffBooleanExpression();
	}

	/**
	 * Create an instance of {@link WffValue }
	 * 
	 */
	public WffValue createWffValue()
	{
		return new WffValue();
	}

	/**
	 * Create an instance of {@link GuardedTnMember }
	 * 
	 */
	public GuardedTnMember createGuardedTnMember()
	{
		return new GuardedTnMember();
	}

	/**
	 * Create an instance of {@link ContinuousVariableDomain }
	 * 
	 */
	public ContinuousVariableDomain createContinuousVariableDomain()
	{
		return new ContinuousVariableDomain();
	}

	/**
	 * Create an instance of {@link StateVariableValueAt }
	 * 
	 */
	public StateVariableValueAt createStateVariableValueAt()
	{
		return new StateVariableValueAt();
	}

	/**
	 * Create an instance of {@link FiniteVariableDomain }
	 * 
	 */
	public FiniteVariableDomain createFiniteVariableDomain()
	{
		return new FiniteVariableDomain();
	}

	/**
	 * Create an instance of {@link WffList }
	 * 
	 */
	public WffList createWffList()
	{
		return new WffList();
	}

	/**
	 * Create an instance of {@link ChanceConstraint }
	 * 
	 */
	public ChanceConstraint createChanceConstraint()
	{
		return new ChanceConstraint();
	}

	/**
	 * Create an instance of {@link TemporalConstraint }
	 * 
	 */
	public TemporalConstraint createTemporalConstraint()
	{
		return new TemporalConstraint();
	}

	/**
	 * Create an instance of {@link Tpn.Features }
	 * 
	 */
	public Tpn.Features createTpnFeatures()
	{
		// Tpn's nested containers are created through these methods as well.
		return new Tpn.Features();
	}

	/**
	 * Create an instance of {@link Tpn.Events }
	 * 
	 */
	public Tpn.Events createTpnEvents()
	{
		return new Tpn.Events();
	}

	/**
	 * Create an instance of {@link Tpn.TemporalConstraints }
	 * 
	 */
	public Tpn.TemporalConstraints createTpnTemporalConstraints()
	{
		return new Tpn.TemporalConstraints();
	}

	/**
	 * Create an instance of {@link Tpn.Episodes }
	 * 
	 */
	public Tpn.Episodes createTpnEpisodes()
	{
		return new Tpn.Episodes();
	}

	/**
	 * Create an instance of {@link Tpn.ChanceConstraints }
	 * 
	 */
	public Tpn.ChanceConstraints createTpnChanceConstraints()
	{
		return new Tpn.ChanceConstraints();
	}

	/**
	 * Create an instance of {@link Tpn.DecisionVariables }
	 * 
	 */
	public Tpn.DecisionVariables createTpnDecisionVariables()
	{
		return new Tpn.DecisionVariables();
	}

	/**
	 * Create an instance of {@link Tpn.StateVariables }
	 * 
	 */
	public Tpn.StateVariables createTpnStateVariables()
	{
		return new Tpn.StateVariables();
	}

	/**
	 * Create an instance of {@link Duration.BoundedDuration }
	 * 
	 */
	public Duration.BoundedDuration createDurationBoundedDuration()
	{
		return new Duration.BoundedDuration();
	}

	/**
	 * Create an instance of {@link Duration.SetBoundedUncertainDuration }
	 * 
	 */
	public Duration.SetBoundedUncertainDuration createDurationSetBoundedUncertainDuration()
	{
		return new Duration.SetBoundedUncertainDuration();
	}

	/**
	 * Create an instance of {@link Distribution.Parameters }
	 * 
	 */
	public Distribution.Parameters createDistributionParameters()
	{
		return new Distribution.Parameters();
	}

	/**
	 * Create an instance of {@link DecisionVariable.Domain.Domainval }
	 * 
	 */
	public DecisionVariable.Domain.Domainval createDecisionVariableDomainDomainval()
	{
		// Domainval is nested two levels deep, so its name joins all three class names.
		return new DecisionVariable.Domain.Domainval();
	}

	/**
	 * Create an instance of {@link Guard.Not }
	 * 
	 */
	public Guard.Not createGuardNot()
	{
		// Guard.Not and Wff.Not are different classes, each with its own factory method.
		return new Guard.Not();
	}

	/**
	 * Create an instance of {@link Wff.Not }
	 * 
	 */
	public Wff.Not createWffNot()
	{
		return new Wff.Not();
	}

}
