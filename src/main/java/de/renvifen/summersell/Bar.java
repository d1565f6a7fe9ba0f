/*
 * Keeps the juice stand's stock, which is oranges in three day slots plus one sugar counter, and
 * turns each sale into a Drink by pressing oranges and sweetening toward the customer's taste. The
 * owning Ferien supplies the day used to sort deliveries, and at each day change it rotates the
 * slots and folds in the customer count.
 */
package de.renvifen.summersell;

public class Bar {
	/**
	 * Slot 2 is today's stock, slot 1 yesterday's and slot 0 the oldest; sales use slot 0 first.
	 */
	private int[] sinen = new int[3];
	private int zucker = 0;
	private int ueber = 0;
	private double mische;
	private double preis;
	private Ferien ferien;
	private int bedient = 0;
	private int allekunden;

	public Bar(Ferien play, double mix, double price) {
		if (play == null) throw new NullPointerException("no play");
		setPreis(price);
		setMix(mix);
		this.ferien = play;
	}
	public void neueSinen(int menge) {
		if (menge<0) throw new IllegalArgumentException("bad amount");
		if (ferien.getTag() == 1000) sinen[0] += menge;
		else if (ferien.getTag() == 1001) sinen[1] += menge;
		else sinen[2] += menge;
	}
	
	public void neuerZucker(int menge) {
		if (menge<0) throw new IllegalArgumentException("bad amount");
		zucker += menge;
	}
	
	public Drink verkauf(int taste) {
		double mische = this.mische;
		int saft = (int)(200.0 * mische);
		int gepresst = saft - ueber;//einfuellen und überreste mitbenutzen
		ueber=0;
		if (gepresst <0) gepresst = -40;
		// neue Sinen rein:
		for (int apfel = (gepresst / 40) + 1; apfel > 0; apfel--) {
			if (sinen[0] > 0) sinen[0]--;
			else if (sinen[1] > 0) sinen[1]--;
			else if (sinen[2] > 0) sinen[2]--;
			else break;
			gepresst -= 40;
		}
		if (gepresst < 0) { // rest merken
			ueber -= gepresst;
			gepresst = 0;
		}

		saft -= gepresst; // nur was wirklich benutzt wurde!
		// Only juice actually pressed counts: with two oranges saft is 80 and the drink's mix is
		// 0.4, while the field mische stays as it was.
		mische = saft / 200.0;
		int geschmack = saft / 2;
		// Zucker!
		int zuckermenge = (geschmack - taste) / 2;
		if (zuckermenge < 0) zuckermenge = 0;
		if (zucker>=zuckermenge) zucker -= zuckermenge;
		else {
			zuckermenge = zucker;
			zucker = 0;
		}
		// Enough sugar lands on the taste asked for: saft 200 gives 100, and taste 20 takes 40
		// sugar, so 100 - 80 = 20.
		taste = geschmack - 2 * zuckermenge;
		
		bedient++;
		return new Drink(mische, taste, preis);
	}

	public int getZucker() {
		return zucker;
	}
	
	public int getSinen(int old) {
		if (old<0 || old>2) throw new IllegalArgumentException("bad day");
		return sinen[old];
	}
	
	public int getAlleSinen() {
		return sinen[0] + sinen[1] + sinen[2];
	}
	
	public double getPreis() {
		return preis;
	}
	
	public int getKunden() {
		return bedient;
	}
	
	public int getAlleKunden() {
		return allekunden;
	}
	
	public double getMix() {
		return mische;
	}
	/**
	 * @param price price to set
	 */
	public void setPreis(double price) {
		if (price < 0) throw new IllegalArgumentException("bad price!");
		this.preis = price;
	}

	/**
	 * @param mix mix to set
	 */
	public void setMix(double mix) {
		if (mix<0 || mix>1) throw new IllegalArgumentException("bad mix");
		this.mische = mix;
	}
	
	public void resetKundenCounter() {
		allekunden += bedient;
		bedient = 0;
	}
	
	public void rotateSinen() {
		sinen[0] = sinen[1];
		sinen[1] = sinen[2];
		sinen[2] = 0;
	}
}
