package de.renvifen.summersell;

public class Person {
	private int taste;
	private int miserliness;
	private double experience = 0;
	private final double outdoorrate;

	/**
	 * Taste must be in -100..100, stinginess in 0..100 and outing rate in (0,1].
	 */
	public Person(int geschmack, int geiz, double quote) {
		if (geschmack < -100 || geschmack > 100) throw new IllegalArgumentException("bad taste!");
		if (geiz < 0 || geiz > 100) throw new IllegalArgumentException("too stingy!");
		if (quote <= 0 || quote > 1) throw new IllegalArgumentException("bad quota!");
		this.taste = geschmack;
		this.outdoorrate = quote;
		this.miserliness = geiz;
	}
	/**
	 * Wahrscheinlichkeit, mit welcher die Person vorbeikommt<br>
	 * = "Outdoorrate" * "Erfahrungsfaktor"<br>
	 * Der Erfahrungsfaktor ist (1 + Erfahrung) / 2.
	 * 
	 * @return true, wenn die Person vorbeikommt
	 */
	public boolean comesAround() {
		// For example, outing rate 0.6 and experience 0.2 give 0.6 * 0.6 = 0.36. A customer with
		// experience -1 never comes around.
		double draussen = Math.random();
		double like = 1 + experience;
		double stay = Math.random() * 2;
		return (draussen < outdoorrate) ? (stay < like ) : false;
	}
	/**
	 * festgestellter Flüssigkeitsgenuss.<br>
	 * Die Wirkung des Gesöffs errechnet sich im
	 * Grunde aus den Einzelkomponenten:<br>
	 * 25% Geschmack<br>
	 * 25% Saftanteil<br>
	 * 50% Preis/Leistung<br>
	 * Die gesamte Erfahrung wird gemittelt. Bisheriger Eindruck hat also<br>
	 * das Hauptgewicht, der Rest ergibt nur 50% Änderungspotential.
	 * 
	 * @param glas drink
	 */
	public void drink(Drink glas) {
		double preis = glas.getPreis();
		double mix = glas.getMix();
		// \sqrt[4]{\frac{100-x}{100}}
		double mis = Math.sqrt(Math.sqrt((100 - miserliness)/100.0));
		double price = Math.sqrt(mis * mix);
		double preisexp = (price - preis) / price;
		if (preisexp < -1) preisexp = -1;
		if (preisexp > 1) preisexp = 1;
		// Maps mix 0..1 to -1..1, crossing zero near 0.707.
		double mixexp = 2*mix*mix - 1.0;
		int geschmack = glas.getTaste();
		geschmack = Math.abs(geschmack - this.taste);
		// A taste difference of 0 rates 1 and 10 rates 0. A difference of 40 or more clamps to -1.
		double exp = 1 - (Math.sqrt(geschmack) / Math.sqrt(10));
		if (exp < -1) exp = -1;
		// Each part lies within -1..1, so the impression stays within -0.5..0.5. Halving the old
		// experience keeps the result within -1..1.
		exp = 0.5*(preisexp*0.5 + mixexp*0.25 + exp*0.25); //prozentrechnung des eindrucks
		experience *= 0.5;//temporale gewichtung
		experience += exp;
	}
	
	public double getExperience() {
		return experience;
	}
	public void setExperience(double exp) {
		if (exp < -1 || exp > 1) throw new IllegalArgumentException("bad experience");
		experience = exp;
	}

	/**
	 * Die Funktion macht das Geschmacksempfinden et
	 * bischen psychologisch realistischer.<br>
	 * Zwischen -5 und 4 wird er verschoben, und der Bereich<br>
	 * ist an den Rändern eingeschränkt wie immer im Leben.<br>
	 * 
	 * @return leicht verschobener Geschmack
	 */
	public int getTaste() {
		// The offset is in -5..4 and is redrawn on every call.
		int verschiebung = (int)(10 * Math.random()) - 5;
		if (taste+verschiebung < -100) return -100;
		if (taste+verschiebung > 100) return 100;
		return taste + verschiebung;
	}
}
