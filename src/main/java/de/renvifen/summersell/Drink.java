/*
 * Holds one sold drink's juice share, taste and price, and the constructor rejects a mix outside 0
 * to 1, a taste outside -100 to 100 or a negative price; the values cannot change afterward.
 */
package de.renvifen.summersell;

/**
 * Zusammenfassung der Eigenschaften eines Getränks:<br>
 * Saftanteil, Geschmack, Preis
 *
 */
public class Drink {
	private double mische;
	private int taste;
	private double preis;
	

	public Drink(double mix, int taste, double price) {
		if (mix<0 || mix>1) throw new IllegalArgumentException("bad mix!");
		this.mische = mix;
		if (taste < -100 || taste>100) throw new IllegalArgumentException("bad taste!");
		this.taste = taste;
		if (price < 0) throw new IllegalArgumentException("bad price!");
		this.preis=price;
	}

	public double getMix() {
		return this.mische;
	}
	public int getTaste() {
		return taste;
	}
	public double getPreis() {
		return preis;
	}

}
