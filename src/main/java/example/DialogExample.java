/*
 * Builds a small evening-planning CCTP step by step and saves a snapshot after each step, so the
 * files form a sequence of growing problems. One CCTP is mutated throughout, so each save holds
 * every change made before it. The steps are a fixed meeting, a generic dinner, then a choice
 * between two restaurants that replaces it, and a utility on one choice. Next come a generic
 * movie, a choice of showtimes that replaces it along with a home-by bound, a third showtime, and
 * finally vehicle data. createEpisode registers each episode and returns it so guards and goals
 * can be attached afterwards.
 */
package example;

import cctp.Assignment;
import cctp.CCTP;
import cctp.DecisionVariable;
import cctp.Episode;
import cctp.Event;
import cctp.Goal;

import io.IO_CCTP;

public class DialogExample  {


	public DialogExample() {

	}

	/**
	 * Writes the snapshots as tests/VRP/dialog_test-0.vrptw through -6 and -final, relative to the
	 * working directory.
	 */
	public static void main (String [ ] args) throws Exception {

		generateDialogTest("tests/VRP/dialog_test");


		
	}
	
	/**
	 * Every activity is wired the same way: its own start and end events, 'seq' episodes with
	 * bounds [0, infinity] that only place it after START and before END, and separate named
	 * episodes that carry the actual time window.
	 */
	public static void generateDialogTest(String filename){
		
		CCTP newProblem = new CCTP("Friday Night");
		
		Event start = new Event("START");
		Event end = new Event("END");   
		
		newProblem.startEvent = start;
		newProblem.endEvent = end;
		
		// START is the only event marked executed here; every window below is an offset from it.
		start.setExecuted(1433505600000.0);
		
		// Meeting: [60,90] Controllable
				Event meeting_start = new Event("MEETING_START");
				Event meeting_end = new Event("MEETING_END");     
				// Type strings hold 'Controllable', not 'Uncontrollable', so the contains checks
				// in TemporalRelaxation and ViewCCTP treat every episode here as controllable.
				Episode meeting_eps = createEpisode(new Episode("Meeting",60,90,false,false, meeting_start, meeting_end, "Controllable;Activity"),newProblem);
				Goal meeting = new Goal("Meeting");
				meeting_eps.goal = meeting;
				meeting.startLocation = "Office";
				meeting.endLocation = "Office";
				
				// Meeting sequential constraints 
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, start, meeting_start, "Controllable;Constraint"),newProblem);
				// The meeting start is bounded twice from START: by the [0, infinity] seq above
				// and by the [180,190] window below.
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, meeting_end, end,  "Controllable;Constraint"),newProblem);
				

				// Meeting temporal constraints
				createEpisode(new Episode("Meeting starts at 3pm",180,190,false,false, start, meeting_start, "Controllable;Constraint"),newProblem);

				// Keys are the same strings used as Goal start and end locations; each holds a
				// two-number coordinate pair.
				newProblem.locationMap.put("Office",new double[]{37.379607,-121.997032});
				newProblem.locationMap.put("Home",new double[]{37.534878,-121.963381});
		
				// Snapshot -0: the meeting alone.
				IO_CCTP.saveCCTP(newProblem,filename+"-0"+".vrptw");
		
		// Dinner: [0,Inf] Controllable
				Goal dinner = new Goal("Dinner");
				Event dinner_start = new Event("DINNER_START");
				Event dinner_end = new Event("DINNER_END");     
				// The generic dinner has a goal with no location and an open duration; the
				// restaurant episodes later supply both.
				Episode dinner_eps = createEpisode(new Episode("dinner",0,Double.POSITIVE_INFINITY,false,false, dinner_start, dinner_end, "Controllable;Activity"),newProblem);
				dinner_eps.goal = dinner;
						
				// Dinner sequential constraints 
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, start, dinner_start, "Controllable;Constraint"),newProblem);
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, dinner_end, end,  "Controllable;Constraint"),newProblem);
				

				// Dinner temporal constraints
				createEpisode(new Episode("Tonight is after 5pm",300,Double.POSITIVE_INFINITY,false,false, start, dinner_start, "Controllable;Constraint"),newProblem);
				// The dinner window spans two episodes: START→DINNER_START at least 300 and
				// START→DINNER_END at most 600.
				createEpisode(new Episode("Tonight is before 10pm",0,600,false,false, start, dinner_end, "Controllable;Constraint"),newProblem);
		
				// Snapshot -1 adds the generic dinner.
				IO_CCTP.saveCCTP(newProblem,filename+"-1"+".vrptw");
				
		// Create Restaurant Goals
				Goal dinner_RDG = new Goal("Dinner at Ristorante Don Giovanni");
				// Each restaurant goal starts and ends at the same location key.
				dinner_RDG.startLocation = "Ristorante Don Giovanni";
				dinner_RDG.endLocation = "Ristorante Don Giovanni";

				Goal dinner_LFR = new Goal("Dinner at La Fontaine Restaurant");
				dinner_LFR.startLocation = "La Fontaine Restaurant";
				dinner_LFR.endLocation = "La Fontaine Restaurant";
				
				newProblem.locationMap.put("Ristorante Don Giovanni",new double[]{37.393457,-122.079208});
				newProblem.locationMap.put("La Fontaine Restaurant",new double[]{37.394050,-122.079493});
				
		// Create First Restaurant Episode (RDG)
				Event rdg_start = new Event("RDG_START");
				Event rdg_end = new Event("RDG_END");     
				// Both restaurant options last 120 to 180 and differ only in location and
				// reservation bound.
				Episode rdg_eps = createEpisode(new Episode("Dinner at Ristorante Don Giovanni",120,180,false,false, rdg_start, rdg_end, "Controllable;Activity"),newProblem);
				rdg_eps.goal = dinner_RDG;
						
		// Create Second Restaurant Episode (LFR)
				Event lfr_start = new Event("LFR_START");
				Event lfr_end = new Event("LFR_END");     
				Episode lfr_eps = createEpisode(new Episode("Dinner at La Fontaine Restaurant",120,180,false,false, lfr_start, lfr_end, "Controllable;Activity"),newProblem);
				lfr_eps.goal = dinner_LFR;		
				
		// Sequential constraints for restaurants (RDG)
	    		Episode rdg_seq_start = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, dinner_start, rdg_start, "Controllable;Constraint"),newProblem);
	    		// Each restaurant episode is nested between DINNER_START and DINNER_END, so the
	    		// dinner events stay as the frame even after the generic dinner episode is
	    		// removed.
	    		Episode rdg_seq_end = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, rdg_end, dinner_end,  "Controllable;Constraint"),newProblem);
		
		// Sequential constraints for restaurants (LFR)
				Episode lfr_seq_start = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, dinner_start, lfr_start, "Controllable;Constraint"),newProblem);
				Episode lfr_seq_end = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, lfr_end, dinner_end,  "Controllable;Constraint"),newProblem);
		 
		// Temporal Constraints for Dinner (RDG)
				Episode reservation_rdg = createEpisode(new Episode("Reservation at 5pm",0,300,false,false, start, rdg_start, "Controllable;Constraint"),newProblem);
		
		// Temporal Constraints for Dinner (LFR)
				Episode reservation_lfr = createEpisode(new Episode("Reservation at 6pm",0,360,false,false, start, lfr_start, "Controllable;Constraint"),newProblem);
		
		// Create Decision Variable for Restaurant
			 	DecisionVariable dinner_restaurant = new DecisionVariable("Dinner Restaurant?");
				// Both values belong to the one variable dinner_restaurant, giving a two-way
				// choice.
				Assignment goto_rdg = new Assignment(dinner_restaurant,"Ristorante Don Giovanni",0.0);
				Assignment goto_lfr = new Assignment(dinner_restaurant,"La Fontaine Restaurant",0.0);
				
				dinner_restaurant.addDomainAssignment(goto_rdg);
				dinner_restaurant.addDomainAssignment(goto_lfr);
			 	
		// Add Guards for (RDG)
			 	rdg_seq_start.addGuard(goto_rdg);
			 	// Every episode of the first restaurant branch, from its seq links to its
			 	// reservation bound, carries goto_rdg, and the second branch's four carry
			 	// goto_lfr; no episode carries both.
			 	rdg_eps.addGuard(goto_rdg);
			 	rdg_seq_end.addGuard(goto_rdg);
			 	reservation_rdg.addGuard(goto_rdg);
			 	
		// Add Guards for (LFR)
			 	lfr_seq_start.addGuard(goto_lfr);
			 	lfr_eps.addGuard(goto_lfr);
			 	lfr_seq_end.addGuard(goto_lfr);
			 	reservation_lfr.addGuard(goto_lfr);
		
			 	
		// Add Decision Variable to Problem		
				newProblem.addDecisionVariable(dinner_restaurant);

		// Remove generic Dinner Episode
				newProblem.removeEpisode(dinner_eps);
				
				// Snapshot -2: dinner_eps is removed, while the seq links and window episodes on
				// its events, and both guarded restaurant branches, stay added.
				IO_CCTP.saveCCTP(newProblem,filename+"-2"+".vrptw");
				
		//Add Utility
				goto_lfr.utility = 100.0;
				
				// Snapshot -3 differs from -2 only by utility 100.0 on goto_lfr.
				IO_CCTP.saveCCTP(newProblem,filename+"-3"+".vrptw");
		
			 	
		// Hobbit Movie: [0,Inf] Controllable
				Goal movie = new Goal("Hobbit Movie");
				Event movie_start = new Event("MOVIE_START");
				Event movie_end = new Event("MOVIE_END");     
				// Mirrors the generic dinner: open duration and no location, and it is later
				// replaced by guarded showtime options.
				Episode movie_eps = createEpisode(new Episode("Hobbit Movie",0,Double.POSITIVE_INFINITY,false,false, movie_start, movie_end, "Controllable;Activity"),newProblem);
				movie_eps.goal = movie;
						
				// Movie sequential constraints 
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, start, movie_start, "Controllable;Constraint"),newProblem);
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_end, end,  "Controllable;Constraint"),newProblem);

				//Movie dinner dependencies 
				createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, dinner_end, movie_start,  "Controllable;Constraint"),newProblem);
				
				// Snapshot -4 adds the generic movie and an extra seq episode that places it after
				// DINNER_END.
				IO_CCTP.saveCCTP(newProblem,filename+"-4"+".vrptw");
				
		// Create Movie Goals
				Goal movie_940 = new Goal("9:40pm Movie at AMC Mercado 20");
				// Both showtime goals share one location key, so their episodes differ in start
				// bound rather than location.
				movie_940.startLocation = "AMC Mercado 20";
				movie_940.endLocation = "AMC Mercado 20";

				Goal movie_630 = new Goal("6:30pm Movie at AMC Mercado 20");
				movie_630.startLocation = "AMC Mercado 20";
				movie_630.endLocation = "AMC Mercado 20";
				
				newProblem.locationMap.put("AMC Mercado 20",new double[]{37.388898,-121.983252});
				
		// Create 9PM Movie Episode
				Event movie_940_start = new Event("MOVIE_940_START");
				Event movie_940_end = new Event("MOVIE_940_END");     
				// Showtimes last 150 to 155, a tighter range than the restaurants' 120 to 180.
				Episode movie_940_eps = createEpisode(new Episode("9:40pm Movie at AMC Mercado 20",150,155,false,false, movie_940_start, movie_940_end, "Controllable;Activity"),newProblem);
				movie_940_eps.goal = movie_940;
						
		// Create 6PM Movie Episode
				Event movie_630_start = new Event("MOVIE_630_START");
				Event movie_630_end = new Event("MOVIE_630_END");     
				Episode movie_630_eps = createEpisode(new Episode("6:30pm Movie at AMC Mercado 20",150,155,false,false, movie_630_start, movie_630_end, "Controllable;Activity"),newProblem);
				movie_630_eps.goal = movie_630;		
				
		// Sequential constraints for movies (9PM)
				Episode movie_940_seq_start = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_start, movie_940_start, "Controllable;Constraint"),newProblem);
				// Showtime episodes nest between MOVIE_START and MOVIE_END, just as restaurants
				// nest in the dinner frame.
				Episode movie_940_seq_end = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_940_end, movie_end,  "Controllable;Constraint"),newProblem);
		
		// Sequential constraints for movies (6PM)
				Episode movie_630_seq_start = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_start, movie_630_start, "Controllable;Constraint"),newProblem);
				Episode movie_630_seq_end = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_630_end, movie_end,  "Controllable;Constraint"),newProblem);
		 
		// Temporal Constraints for 9PM Movie
				Episode showtime_movie_940 = createEpisode(new Episode("Movie starts at 9:40pm",0,580,false,false, start, movie_940_start, "Controllable;Constraint"),newProblem);
		
		// Temporal Constraints for 6PM Movie
				Episode showtime_movie_630 = createEpisode(new Episode("Movie starts at 6:30pm",0,390,false,false, start, movie_630_start, "Controllable;Constraint"),newProblem);
		
		// Create Decision Variable for Movie
			 	DecisionVariable movie_showtimes = new DecisionVariable("Which Movie?");
				// A second decision variable, separate from the restaurant one, picks the
				// showtime.
				Assignment watch_940 = new Assignment(movie_showtimes,"Watch 9:40pm Movie",0.0);
				Assignment watch_630 = new Assignment(movie_showtimes,"Watch 6:30pm Movie",0.0);
				
				movie_showtimes.addDomainAssignment(watch_940);
				movie_showtimes.addDomainAssignment(watch_630);
			 	
		// Add Guards for (9PM)
			 	movie_940_seq_start.addGuard(watch_940);
			 	// Each showtime branch's four episodes carry only that showtime's assignment,
			 	// following the restaurant pattern.
			 	movie_940_eps.addGuard(watch_940);
			 	movie_940_seq_end.addGuard(watch_940);
			 	showtime_movie_940.addGuard(watch_940);
			 	
		// Add Guards for (6PM)
			 	movie_630_seq_start.addGuard(watch_630);
			 	movie_630_eps.addGuard(watch_630);
			 	movie_630_seq_end.addGuard(watch_630);
			 	showtime_movie_630.addGuard(watch_630);
		
			 	
		// Add Decision Variable to Problem		
				newProblem.addDecisionVariable(movie_showtimes);

		// Remove generic Movie Episode
				newProblem.removeEpisode(movie_eps);
				
		// Add Constraint to help drive movies
				createEpisode(new Episode("Arrive home by 11pm",0,660,false,false, start, end, "Controllable;Constraint"),newProblem);
				
				// Snapshot -5: the generic movie episode is gone, the dinner-to-movie seq on
				// MOVIE_START remains, and START→END is capped at 660.
				IO_CCTP.saveCCTP(newProblem,filename+"-5"+".vrptw");
				
		// Add 7:30PM Movie		
			 	
				Goal movie_730 = new Goal("7:30pm Movie at AMC Cupertino Square 16");
				movie_730.startLocation = "AMC Cupertino Square 16";
				movie_730.endLocation = "AMC Cupertino Square 16";

				
				// The third showtime gets its own location key, unlike the first two.
				newProblem.locationMap.put("AMC Cupertino Square 16",new double[]{37.325541,-122.014407});
				
		// Create 7:30PM Movie Episode
				Event movie_730_start = new Event("MOVIE_730_START");
				Event movie_730_end = new Event("MOVIE_730_END");     
				// Same duration and nesting as the other showtimes; only the location and a start
				// bound of at most 450 differ.
				Episode movie_730_eps = createEpisode(new Episode("7:30pm Movie at AMC Cupertino Square 16",150,155,false,false, movie_730_start, movie_730_end, "Controllable;Activity"),newProblem);
				movie_730_eps.goal = movie_730;
				
				Episode movie_730_seq_start = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_start, movie_730_start, "Controllable;Constraint"),newProblem);
				Episode movie_730_seq_end = createEpisode(new Episode("seq",0,Double.POSITIVE_INFINITY,false,false, movie_730_end, movie_end,  "Controllable;Constraint"),newProblem);
		 
		// Temporal Constraints for 7:30PM Movie
				Episode showtime_movie_730 = createEpisode(new Episode("Movie starts at 7:30pm",0,450,false,false, start, movie_730_start, "Controllable;Constraint"),newProblem);
		
		// Add 7:30PM option to the movie decision variable
			 	Assignment watch_730 = new Assignment(movie_showtimes,"Watch 7:30pm Movie",0.0);
				
				// movie_showtimes now holds three assignments; its earlier addDecisionVariable
				// call is not repeated.
				movie_showtimes.addDomainAssignment(watch_730);
		
		// Add Guards for (7:30PM)
			 	movie_730_seq_start.addGuard(watch_730);
			 	// Guards follow the same four-episode pattern as the other showtimes.
			 	movie_730_eps.addGuard(watch_730);
			 	movie_730_seq_end.addGuard(watch_730);
			 	showtime_movie_730.addGuard(watch_730);

				
				// Snapshot -6 adds the third showtime.
				IO_CCTP.saveCCTP(newProblem,filename+"-6"+".vrptw");
				
				// All three vehicle maps are keyed by the same name, 'Car'; its two location keys,
				// Office and Home, are both in locationMap.
				newProblem.assetTypeMap.put("Car", "SCIENCE");
				newProblem.vehiclePerformanceMap.put("Car",new double[]{1.0,2.0});
				newProblem.vehicleLocationMap.put("Car",new String[]{"Office","Home"});

				// Snapshot -final is -6 plus the vehicle entries.
				IO_CCTP.saveCCTP(newProblem,filename+"-final"+".vrptw");
		
				
		
}


	/**
	 * Adds the episode to mission and returns the same instance, so calls can be assigned inline
	 * and then given a goal or guards.
	 */
	public static Episode createEpisode(Episode newEpisode, CCTP mission){
		mission.addEpisode(newEpisode);
		return newEpisode;
	}

	
}
