package cctp;

/**
 * The base of the temporal and semantic relaxations of a candidate.
 */
public class Relaxation {
}
