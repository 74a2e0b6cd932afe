/*
 * Customer models one visiting customer and turns the visit into a list of CustomerLine messages.
 * The full constructor copies a row of int data, rolls the star and runs simulateTurns, which
 * checks the stats against the requirements and then lowers remaining by a random amount each
 * round until it reaches zero or the round limit passes. A pleased customer then gets gold, exp,
 * star and drop lines, while a failed one has gold and exp reset to 0. addStartMessage and
 * addCloseMessage add the opening and closing lines, loadMessages rebuilds lines from rows shaped
 * like getMessageRows output, and the gold and exp totals are summed back from the lines.
 */
package com.fenravan;

import android.content.Context;
import android.graphics.Bitmap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class Customer {
    String text;
    Bitmap image;
    private boolean active;
    Date date;
    Context context;
    String customerName;
    public int id=0;
    int power;
    /**
     * The first constructor takes id from nextId and bumps it, while the second takes id from its
     * caller and leaves nextId alone.
     */
    public static int nextId=0;
    int customerId;
    int type;
    int gold;
    int exp;
    int imageId;
    int limit;
    int rate;
    int requireSanmi;
    int requireKumi;
    int requireAmami;
    int requireKarami;
    int requireSiomi;
    int requireKoku;
    int requireKire;
    int requireFukami;
    int requireUmami;
    int requireKaori;
    int drop2Rate;
    int drop4;
    int drop1Rate;
    int aku;
    int oilMin;
    int oilMax;
    int smell;
    int drop4Rate;
    int drop3Rate;
    int remaining;
    boolean good;
    boolean hasSerifu;
    int defense;
    int star;
    int stageId;
    int requiredLevel;
    int drop2;
    int drop1;
    int drop3;
    String recipeName;
    int love;
    /**
     * Loaded when each Customer is built; a drop id is used as a row index, and column 4 of that
     * row holds a string resource id.
     */
    int[][] dashiData = GameDatabaseHelper.getDashiData();
    public ArrayList messages=new ArrayList();
    /**
     * Has 38 slots and is filled only by the second constructor; simulateTurns reads indexes 7 to
     * 20 and 25 to 27.
     */
    int[] stats=new int[38];
    /**
     * Holds remaining as it was before any round, because remaining itself shrinks and the serifu
     * ratio needs the starting value.
     */
    int startRemaining;

    /**
     * Light constructor: reads input indexes 1 to 6 and 17 to 36 except 27 and 28, keeps the star
     * value without a roll and runs no simulation. The requirement fields, gold and exp therefore
     * stay 0, and messages stays empty.
     */
    public Customer(int[] input, Context incontext, int power, String indate) {
        id=nextId;
        nextId++;
	good = false;
	hasSerifu = false;
	context=incontext;
	this.power=power;
	customerId=input[1];
	type=input[2];
	customerName=context.getResources().getString(input[3]);
	imageId=input[4];
	requiredLevel=input[5];
	limit=input[6];
	remaining=input[22];
	defense=input[23];
	rate=input[24];
	star=input[25];
	stageId=input[26];
	love=input[21];
        smell=input[19];
        aku=input[20];
	oilMax=input[18];
	oilMin=input[17];
	drop1=input[29];
	drop2=input[30];
	drop3=input[31];
	drop4=input[32];
	drop1Rate=input[33];
	drop2Rate=input[34];
	drop3Rate=input[35];
	drop4Rate=input[36];
	active = true;
	// The pattern has two spaces between date and time, and getDateText and getSummaryFields
	// format with the same pattern, so a date written there parses here; on a ParseException the
	// trace is printed and date stays null.
	SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
	try {
            date = inFormat.parse(indate);
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Full constructor. With null input only placeholder fields are set (the menu_open image, date
     * and stageId), no messages are made and good stays false.
     */
    public Customer(int[] input, Context incontext, int power, Date predate, int stageId, int id, int[] stats, String recipeName) {
        good = false;
	hasSerifu = false;
	this.id=id;	
	context=incontext;
        this.recipeName=recipeName;

	if (input!=null) {
            // Copies element by element into the 38-slot array: a longer stats array throws
            // ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining slots at 0.
            for (int i=0; i<stats.length; i++) {
                this.stats[i]=stats[i];
            }
            this.power=power;
    	    customerId=input[1];
	    type=input[2];
	    customerName=context.getResources().getString(input[3]);
	    imageId=input[4];
	    requiredLevel=input[5];
	    this.limit=input[6];
	    requireSanmi=input[7];
	    requireKumi=input[8];
	    requireAmami=input[9];
	    requireKarami=input[10];
	    requireSiomi=input[11];
	    requireKoku=input[12];
	    requireKire=input[13];
	    requireFukami=input[14];
	    requireUmami=input[15];
	    requireKaori=input[16];
	    love=input[21];
            smell=input[19];
            aku=input[20];
            oilMax=input[18];
            oilMin=input[17];
	    remaining=input[22];
	    startRemaining=remaining;
	    defense=input[23];
	    rate=input[24];
            // Math.random()*1000 lies in [0, 1000), so only the top 1% of that range, above 990,
            // keeps the row's star value; otherwise the star is 0.
            if (Math.random()*1000>990) {
	        star=input[25];
            } else {
                star=0;
            }
	    this.stageId=input[26];
	    gold=input[27];
	    exp=input[28];
            drop1=input[29];
            drop2=input[30];
            drop3=input[31];
            drop4=input[32];
            drop1Rate=input[33];
            drop2Rate=input[34];
            drop3Rate=input[35];
            drop4Rate=input[36];
	    date=predate;
	    // The stageId parameter replaces the input[26] value stored a few lines above.
	    this.stageId=stageId;
	    active = true;
	    // simulateTurns fills messages and sets good, and it zeroes star on failure, so the star
	    // line below appears only for a pleased customer whose roll succeeded.
	    simulateTurns();
	    if (good) {
	        // These kind 0 lines carry no gold or exp values, so getTotalGold and getTotalExp
	        // count only the open_good line made in simulateTurns.
	        String message=context.getResources().getString(R.string.open_get_money1)+gold+context.getResources().getString(R.string.open_get_money2);
		CustomerLine line = new CustomerLine();
		line.init(message, 0, this.id);
		messages.add(line);

	        message=context.getResources().getString(R.string.open_get_exp1)+exp+context.getResources().getString(R.string.open_get_exp2);
		line = new CustomerLine();
		line.init(message, 0, this.id);
		messages.add(line);

	        if (star > 0) {
		    message=context.getResources().getString(R.string.open_get_star1)+star+context.getResources().getString(R.string.open_get_star2);
		    line = new CustomerLine();
		    line.init(message, 0, this.id);
		    line.setStar(star);
	            messages.add(line);
	        }
	    } else {
		// A failed customer earns nothing, so both values are cleared after the simulation.
		gold=0;
		exp=0;
	    }
	    if (good) {
            	GameDatabaseHelper.getInstance(context);
		// A drop is picked per customerId, and only pleased customers roll for one.
		int drop=GameDatabaseHelper.pickCustomerDrop(customerId);
		// 0 means no drop. Any other value is used as a row index into dashiData.
		if (drop!=0) {
		    String message=context.getResources().getString(R.string.open_get_drop1)+context.getResources().getString(dashiData[drop][4])+context.getResources().getString(R.string.open_get_drop2);
		    CustomerLine line = new CustomerLine();
		    line.init(message, 0, this.id);
		    // The line keeps the drop id, so toRow writes it to column 4 and loadMessages reads it
		    // back.
		    line.setDropItem(drop);
		    messages.add(line);
                }
	    }
        } else {
            imageId=R.drawable.menu_open;
	    date=predate;
	    this.stageId=stageId;
	    active = true;
        }
    }

    /**
     * Builds messages round by round. Each loop pass does one of four things: it adds the arrival
     * lines (first pass, no turn counted), it ends as full once turn exceeds limit, it ends with a
     * complaint, or it applies one round of reduction. Reaching remaining 0 or below adds the
     * open_good line and sets good. If remaining starts at 0 or below, the loop never runs and the
     * customer is good with only that line.
     */
    private void simulateTurns() {
    	int turn=0;

        while (remaining>0) {
	    // the first pass only adds the arrival messages
	    if (messages.size()<=0) {
		if (recipeName != null && !recipeName.equals("")) {
		    String message=recipeName+"!!";
		    CustomerLine line = new CustomerLine();
		    line.init(message, 0, this.id);
		    messages.add(line);
		}
		String message=customerName+context.getResources().getString(R.string.open_coming);
		CustomerLine line = new CustomerLine();
		line.init(message, 0, this.id);
		messages.add(line);
		continue;
	    }
	    // turn counts finished rounds, so a limit of L allows L+1 rounds: with limit 2, rounds run
	    // at turns 0, 1 and 2 and the fourth pass stops here. A negative limit ends the visit
	    // before the first round, even before any complaint check.
	    if (turn>limit) {
	        text=customerName+context.getResources().getString(R.string.open_full);
		CustomerLine line = new CustomerLine();
		line.init(text, 3, this.id);
		messages.add(line);
	        text=customerName+context.getResources().getString(R.string.open_bad);
		line = new CustomerLine();
		line.init(text, 3, this.id);
		messages.add(line);
		star=0;
		return;
	    }

	    // Each failing check overwrites complaint, so the last one listed wins. Neither stats nor
	    // the requirements change inside the loop, so only the first round can fail here.
	    String complaint=null;
    	    if (requireSanmi > stats[7]) {
		complaint=context.getResources().getString(R.string.customer_not_sanmi);
    	    }
    	    if (requireKumi > stats[8]) {
		complaint=context.getResources().getString(R.string.customer_not_kumi);
    	    }
    	    if (requireAmami > stats[9]) {
		complaint=context.getResources().getString(R.string.customer_not_amami);
    	    }
    	    if (requireKarami > stats[10]) {
		complaint=context.getResources().getString(R.string.customer_not_karami);
    	    }
    	    if (requireSiomi > stats[11]) {
		complaint=context.getResources().getString(R.string.customer_not_siomi);
    	    }
    	    if (requireKoku > stats[12]) {
		complaint=context.getResources().getString(R.string.customer_not_koku);
    	    }
    	    if (requireKire > stats[13]) {
		complaint=context.getResources().getString(R.string.customer_not_kire);
    	    }
    	    if (requireFukami > stats[14]) {
		complaint=context.getResources().getString(R.string.customer_not_fukami);
    	    }
    	    // Umami is measured after subtracting stats[27]: stats[15] 50 and stats[27] 10 give
    	    // 40, so a requireUmami of 45 complains.
    	    if (requireUmami > (stats[15]) - stats[27]) {
		complaint=context.getResources().getString(R.string.customer_not_umami);
    	    }
    	    if (requireKaori > stats[16]) {
		complaint=context.getResources().getString(R.string.customer_not_kaori);
    	    }
    	    // The oilMin, oilMax, smell and aku checks apply only when the value is positive.
    	    // oilMin is a lower bound on stats[17]; the other three are upper bounds.
    	    if (oilMin > 0) {
		if (oilMin > stats[17]) {
		    complaint=context.getResources().getString(R.string.customer_not_oil);
		}
            }
    	    if (oilMax > 0) {
		// stats[26] is subtracted before the upper bound: oilMax 30 with stats[17] 40 and
		// stats[26] 15 gives 25, which passes.
		if (oilMax < stats[17] - stats[26]) {
		    complaint=context.getResources().getString(R.string.customer_too_oil);
		}
            }
    	    if (smell > 0) {
		if (smell < stats[18]) {
		    complaint=context.getResources().getString(R.string.customer_too_kusami);
		}
            }
    	    if (aku > 0) {
		// stats[25]/10 is integer division: 25 gives 2, so a stats[19] of 12 is compared as 10.
		if (aku < stats[19] - (stats[25]/10)) {
		    complaint=context.getResources().getString(R.string.customer_too_aku);
		}
            }
    	    // love has no positive guard, so a love of 0 complains only when stats[20] is
    	    // negative.
    	    if (love > stats[20]) {
		complaint=context.getResources().getString(R.string.customer_not_love);
    	    }
	    if (complaint!=null) {
		// A complaint ends the visit with a kind 1 line holding the complaint text, followed by a
		// kind 3 open_bad line.
		String message=customerName+context.getResources().getString(R.string.open_drank) + "\n" + customerName + " " + complaint;
		CustomerLine line = new CustomerLine();
		line.init(message, 1, this.id);
		messages.add(line);
	        message=customerName+context.getResources().getString(R.string.open_bad);
		line = new CustomerLine();
		line.init(message, 3, this.id);
		messages.add(line);
		star=0;
		return;
	    }

	    // Base is power/2 minus defense/4, plus a random 0 to power inclusive: power 20 and
	    // defense 8 give 10 - 2 + 0..20, so 8 to 28.
	    int reduction=(power/2)-(defense/4)+(int)(Math.random()*(power+1));
	    // The floor of 1 keeps remaining falling when defense outweighs power, so each round makes
	    // progress.
	    if (reduction<=0) reduction=1;
	    remaining=remaining-reduction;

	    String serifu="";
	    if (hasSerifu==false) {
		// selectSerifu chooses which of the three lines in the chosen ratio band is used.
		int selectSerifu=(int)((float)Math.random()*3)+1;
		// Ratio example: startRemaining 30, reduction 12 and limit 2 give 2.5, which is above 2, so a
		// futuu line is chosen. Below 1 means one round exceeded the starting remaining. Only the
		// first round that picks a line shows one.
		if (((float)startRemaining/(float)reduction)>limit) {
		    switch (selectSerifu) {
		    case 1: serifu=context.getResources().getString(R.string.serifu_futuu1); break; 
		    case 2: serifu=context.getResources().getString(R.string.serifu_futuu2); break; 
		    case 3: serifu=context.getResources().getString(R.string.serifu_futuu3); break; 
		    }
		} else if (((float)startRemaining/(float)reduction)<=limit && ((float)startRemaining/(float)reduction)>=1) {
		    switch (selectSerifu) {
		    case 1: serifu=context.getResources().getString(R.string.serifu_umai1); break; 
		    case 2: serifu=context.getResources().getString(R.string.serifu_umai2); break; 
		    case 3: serifu=context.getResources().getString(R.string.serifu_umai3); break; 
		    }
		} else if (((float)startRemaining/(float)reduction)<1) {
		    switch (selectSerifu) {
		    case 1: serifu=context.getResources().getString(R.string.serifu_sokusi1); break; 
		    case 2: serifu=context.getResources().getString(R.string.serifu_sokusi2); break; 
		    case 3: serifu=context.getResources().getString(R.string.serifu_sokusi3); break; 
		    }
		}
		if (!"".equals(serifu)) {
		    hasSerifu=true;
		}
	    }
	    String message;
	    // With a serifu, blank lines separate the three parts; without one, a single newline is
	    // used. Both lines have kind 1 and state this round's reduction.
	    if (!"".equals(serifu)) {
		message=customerName+context.getResources().getString(R.string.open_drank) + "\n\n" + customerName + serifu + "\n\n" + customerName + context.getResources().getString(R.string.open_happy1) + reduction + context.getResources().getString(R.string.open_happy2);
	    } else {
		message=customerName+context.getResources().getString(R.string.open_drank) + "\n" + customerName + context.getResources().getString(R.string.open_happy1) + reduction + context.getResources().getString(R.string.open_happy2);
	    }
	    CustomerLine line = new CustomerLine();
	    line.init(message, 1, this.id);
	    messages.add(line);
	    // turn advances only on rounds that reduced remaining, so the arrival pass does not count
	    // against the limit.
	    turn++;
        }
	good=true;
	// init sets only text, kind, timestamp and id, so the exp and gold set before it stay on the
	// line.
	CustomerLine line = new CustomerLine();
	String message=customerName+context.getResources().getString(R.string.open_good);
	line.setExp(exp);
	line.setGold(gold);
	line.init(message, 2, this.id);
	messages.add(line);
    }

    /**
     * Adds a kind -1 line naming cnt and marks the customer good, so isGood becomes true even for
     * a placeholder built with null input.
     */
    public final void addStartMessage(int cnt) {
	String message=context.getResources().getString(R.string.open_start1)+cnt+context.getResources().getString(R.string.open_start2);
	CustomerLine line = new CustomerLine();
	good = true;
	line.init(message, -1, this.id);
	messages.add(line);
    }

    /**
     * The field good is always set true; the good parameter only chooses the open_clear or
     * open_failed heading. Adds a kind -2 summary line, then a kind 1 open_close_continue line.
     */
    public final void addCloseMessage(int totalgold, int totalexp, int totalstar, ArrayList items, boolean good) {
	CustomerLine line = new CustomerLine();
	this.good = true;
	String message = "\n" + context.getResources().getString(R.string.open_close_earnings) + totalgold + "Gold" + "\n  \n exp : +" + totalexp + " \n \n STAR : +" + totalstar + "\n\n\n"; 
	if (good) {
	    message=context.getResources().getString(R.string.open_clear) + "\n\n" + message;
	} 
	if (!good) {
	    message=context.getResources().getString(R.string.open_failed) + "\n\n" + message;
	}
	// items must hold Integer drop ids, and values of 0 or below are skipped. For [3, 0, 5], two
	// drop texts are appended. The line carries no drop itself: each drop is already on its
	// customer's line, and the collect stores every line's drop.
	Iterator i=items.iterator();
	while (i.hasNext()) {
	    int drop=((Integer)i.next()).intValue();
	    if (drop > 0) {
	        message=message+"\n"+context.getResources().getString(R.string.open_get_drop1)+context.getResources().getString(dashiData[drop][4])+context.getResources().getString(R.string.open_get_drop2);
	    }
	}
	line.init(message, -2, this.id);
	messages.add(line);
	message=context.getResources().getString(R.string.open_close_continue);
	line = new CustomerLine();
	line.init(message, 1, this.id);
	messages.add(line);
    }

    /**
     * Appends lines rebuilt from rows in toRow layout: column 2 is kind, 3 text, 4 drop, 6 gold, 7
     * exp and 8 star. Columns 0, 1, 5 and 9 are ignored, and each line takes this.id and a fresh
     * timestamp. A non-numeric cell throws NumberFormatException.
     */
    public final void loadMessages(String[][] entries) {
	for (int i=0; i<entries.length; i++) {
	    CustomerLine line = new CustomerLine();
	    int kind = Integer.parseInt(entries[i][2]);
	    // A pleased customer's open_good line (kind 2) and the opening and closing entries (kinds
	    // -1 and -2) mark the customer good, as they did when first made.
	    if (kind == 2 || kind == -1 || kind == -2) good = true;
	    line.init(entries[i][3], kind, this.id);
	    line.setExp(Integer.parseInt(entries[i][7]));
	    line.setGold(Integer.parseInt(entries[i][6]));
	    line.setStar(Integer.parseInt(entries[i][8]));
	    line.setDropItem(Integer.parseInt(entries[i][4]));
	    messages.add(line);
	}
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final void setImage(Bitmap image) {
        this.image = image;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final boolean isGood() {
        return good;
    }

    public final void setActive(boolean active) {
	this.active = active;
    }
    public final boolean isActive() {
	return active;
    }

    /**
     * Sums gold over every line, including lines added by loadMessages; on a freshly built pleased
     * customer only the open_good line carries gold.
     */
    public final int getTotalGold() {
	int totalGold=0;
	for (Iterator it=messages.iterator(); it.hasNext();) {
	    CustomerLine line = (CustomerLine)it.next();
	    totalGold=totalGold+line.getGold();
	}
	return totalGold;
    }

    public final int getTotalExp() {
	int totalExp=0;
	for (Iterator it=messages.iterator(); it.hasNext();) {
	    CustomerLine line = (CustomerLine)it.next();
	    totalExp=totalExp + line.getExp();
	}
	return totalExp;
    }

    public final int getStar() {
	return star;
    }

    public final String getDateText() {
	SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
	String formattedDate = outFormat.format(date);
	return formattedDate;
    }

    /**
     * The seven columns are id, customerId, stageId, imageId, text, star and date. text holds what
     * setText last stored, or the open_bad text from simulateTurns when the customer ran past its
     * limit.
     */
    public final String[] getSummaryFields() {
        String[] entry = new String[7];
        entry[0] = String.valueOf(id);
        entry[1] = String.valueOf(customerId);
        entry[2] = String.valueOf(stageId);
        entry[3] = String.valueOf(imageId);
        entry[5] = String.valueOf(star);
        entry[4] = text;
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        entry[6] = String.valueOf(outFormat.format(date));
	return entry;
    }

    /**
     * Builds one toRow array per line in message order, the same shape that loadMessages reads
     * back.
     */
    public final String[][] getMessageRows() {
	String[][] messageRows = new String[messages.size()][10];
	Iterator i=messages.iterator();
	int j=0;
	while (i.hasNext()) {
	    CustomerLine line = (CustomerLine)i.next();
	    messageRows[j] = line.toRow();
	    j++;
	}
	return messageRows;
    }
}
