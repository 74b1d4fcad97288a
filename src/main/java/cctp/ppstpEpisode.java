package cctp;

/**
 * Episode copy with extra fields: MinMean, MaxMean and distance all start at 0.
 */
public class ppstpEpisode extends Episode {
	
	public double MinMean = 0.0; //mean of Surrounding MIN-STPs
	public double MaxMean = 0.0; //mean of Surrounding MAX-STPs
	public double distance = 0.0;
	
	public ppstpEpisode(Episode new_constraint) {
		super(new_constraint);
	}

}
