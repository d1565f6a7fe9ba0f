/*
 * Simulates the summer selling game by owning the Bar, the customer list and the cash balance in
 * cents, and by advancing days. A caller alternates ranAnDenSpeck, which serves customers until
 * oranges or sugar run out, with neuerTag, which rolls a random event, grows or shrinks the
 * customer base from average experience, and then rotates the Bar's stock. Stock-outs and random
 * events reach observers as a text message.
 */
package de.renvifen.summersell;

import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

public class Ferien extends Observable {
	/**
	 * SINENPREIS is charged per orange against the balance in cents; ZUCKERPREIS only sets how
	 * much a robbery leaves behind.
	 */
	public final static int SINENPREIS = 20;
	public final static int ZUCKERPREIS = 100;
	private int tag = 1;
	private Vector<Person> kunden;
	private int taschengeld = 2500;
	private Bar tisch;

	public Ferien() {
		this.tisch = new Bar(this, 1, 0);
		kunden = new Vector<Person>();
		for (int i = 0; i < 100; i++) kunden.add(neuerKunde());
	}

	public int getAlleBekannten() {
		return kunden.size();
	}
	public int getTag() {
		return tag;
	}
	public Bar getBar() {
		return tisch;
	}
	public int getGeld() {
		return taschengeld;
	}
	
	public double getExperience() {
		Iterator<Person> it = kunden.iterator();
		double exp = 0;
		while (it.hasNext()) {
			Person p = it.next();
			exp += p.getExperience();
		}
		// An empty customer list gives 0/0, so the average is NaN and neuerTag then neither adds
		// nor removes anyone.
		exp /= kunden.size();
		return exp;
	}
	public boolean setGeld(int buchung) {
		// A booking that would push the balance below zero is refused and leaves it unchanged;
		// callers use the result to decide whether goods are delivered.
		if (taschengeld + buchung < 0) return false;
		taschengeld += buchung;
		return true;
	}

	public int neuerTag() {
		vielleichtPassiert();
		// Average experience plus one is the growth factor: with 100 customers at average 0.2,
		// (int)(120) - 100 = 20 join, and at -0.3, 100 - 70 = 30 are removed at random.
		double exp = getExperience() + 1;
		if (exp > 1) {
			int neue = (int)(kunden.size() * exp) - kunden.size();
			for (int i=0;i< neue;i++) kunden.add(neuerKunde());
		}
		if (exp < 1) {
			int weg = kunden.size() - (int)(kunden.size() * exp);
			for (int i=0;i< weg;i++) kunden.remove((int)(Math.random()*kunden.size()));
		}
		tisch.resetKundenCounter();
		tisch.rotateSinen();
		return ++tag;
	}
	public boolean ranAnDenSpeck() {
		Iterator<Person> it = kunden.iterator();
		// Stock is rechecked on every pass, because stock-out events may refill it and let the
		// remaining customers be served.
		while (it.hasNext() && tisch.getAlleSinen()>0 && tisch.getZucker() > 0) {
			Person p = it.next();
			if (p.comesAround()) {
				p.drink(tisch.verkauf(p.getTaste()));
				// Adds the price in cents, so a price of 0.5 books 50.
				setGeld((int)Math.round(tisch.getPreis()*100));// cent
			}
			if (tisch.getAlleSinen()<1) gluecksBote();
			if (tisch.getZucker() < 1) gluecksZucker();
		}
		return true;
	}
	private Person neuerKunde() {
		int geschmack = (int)(200 * Math.random()) - 100;
		int geiz = (int)(100 * Math.random());
		double quote = Math.random();
		return new Person(geschmack, geiz, quote);
	}
	private void gluecksBote() {
		// glueck runs from 0 to 14: 1 gives a free crate, 2-3 paid oranges, 4-7 paid oranges plus
		// a 150-cent fee, and any other value nothing.
		int glueck = (int)(15 * Math.random());
		String message = "";
		switch (glueck) {
		case 1: // bonus
			int fruitsKiste = (int)(101 * Math.random()) + 50;
			message = "So ein Glück...\n" +
					"Gerade als dir die Apfelsinen ausgehen," +
					"verliert ein Laster vor\ndeinem Stand eine " +
					"Kiste mit "+ fruitsKiste +
					"Apfelsinen von gestern.";
			// Setting tag to 1001 makes neueSinen file the crate as yesterday's stock, and then
			// the real day is restored.
			int x = tag; // tag kurz umstellen, damit die Sinen als gestrige einsortiert werden
			tag = 1001;
			tisch.neueSinen(fruitsKiste);
			tag = x;
			break;
		case 2: case 3: //schlecht & teuer
			int fruitsPapa = (int)(50 * Math.random()) + 25;
			message = "Papa hat seinen Ein-Euro-Job hingeschmissen.\n" +
					"Pech für ihn, Glück für dich, denn er kann dir " +
					fruitsPapa +" Apfelsinen " +
					"vorbeibringen.";
			// If the 25..74 oranges at 20 cents each cannot be paid, no oranges arrive.
			if (!setGeld(-1 * fruitsPapa * Ferien.SINENPREIS))
			message += "\nLeider kannst du nicht zahlen. Papa schallert "+
			"dir zwar eine, nimmt dich aber wenigstens mit nach Hause.";
			else tisch.neueSinen(fruitsPapa);
			break;
		case 4: case 5: case 6: case 7: //billig aber schlecht
			int fruitsMama = (int)(51 * Math.random()) + 50; //max 100
			message = "Die 80 Cent Restguthaben auf deinem Handy zahlen sich aus.\n" +
					"Mama ist gerade mit ihrem Freier fertig und bringt" +
				" dir eine Ladung Apfelsinen vorbei.\n" +
				"Als echte Geschäftsfrau berechnet sie dir natürlich die Anfahrt.";
			// An unaffordable bill empties the balance instead, yet the 50..100 oranges are still
			// delivered.
			if (!setGeld(-1* (fruitsMama * Ferien.SINENPREIS+150))) setGeld(-1*getGeld());
			tisch.neueSinen(fruitsMama);
			break;
		default: // verkalkuliert
			message = "Die Buchhaltung macht dir schwere Vorwürfe wegen " +
					"deiner schlimmen Fehlkalkulation.\n" +
					"Dass du keine Apfelsinen mehr hast, hat wenigstens den Vorteil,\n" +
					"dass du rechtzeitig zu Pokémon zu Hause bist.";
		}
		// Every branch, including the empty-handed ones, marks a change so observers receive the
		// message.
		setChanged();
		notifyObservers(message);
	}

	private void gluecksZucker() {
		// Even odds: 0 adds 1500 sugar and 1 adds none, which ends that day's sales.
		int glueck = (int)(2*Math.random());
		String message = "";
		switch (glueck) {
		case 0: //bonus
			message = "McDonald's ist superlecker.\nAußerdem retten dir die Zuckerpäckchen, die du dort " +
					"säckeweise mitgehen lassen hast,\njetzt die finanzielle Existenz. Zumindest für heute.";
			tisch.neuerZucker(1500);
			break;
		default: // pech gehabt
			message = "Böser Fauxpas, dir ist der Zucker ausgegangen.\nLeider sind deine Kunden " +
					"nicht von deiner Idee überzeugt, als Ersatzstoff Sand in den Saft zu füllen.\n" +
					"Immerhin verpasst du heute nicht das Urteil bei Richterin Salesch.";
		}
		setChanged();
		notifyObservers(message);
	}
	/**
	 * Zufallsereignisse, die zu Beginn eines neuen Tages eintreten können.
	 */
	public void vielleichtPassiert() {
		// Each of nine values triggers an event with 1/1000 odds; any other value does nothing and
		// notifies no one.
		int glueck = (int)(1000*Math.random());
		String message = "";
		switch (glueck) {
		case 196: //bonus NaZI
			message = "Du entdeckst eine ganze Reihe von Nazi-Aufklebern auf dem Weg nach Hause.\n" +
					"Gut, dass du immer deinen Edding dabei hast und über unglaubliches Zeichentalent verfügst.\n" +
					"Auch so kommt man an neue Kunden. Dein Bekanntheitsgrad dürfte sich jedenfalls erhöht haben.";
			int neue = (int)(76 * Math.random());
			for (int i=0;i< neue;i++) kunden.add(neuerKunde());
			setChanged();
			notifyObservers(message);
			break;
		case 245: //bonus 2
			int fruits = (int)(51 * Math.random()) + 50; //max 100
			message = "Heute ist doch gar nicht dein Geburtstag...\n" +
					"Egal, als du nach Hause kommst, findest du "+fruits+" Orangen auf dem Tisch.\n" +
					"Du freust dich und steckst sie ein.";
			// Filed by the current day like any delivery, normally into today's slot.
			tisch.neueSinen(fruits);
			setChanged();
			notifyObservers(message);
			break;
		case 515: //raub
			message = "Diese Wichser! Dein Bonanza-Rad war den Rennrädern der Jugendgang \"Helle Angeln\" nicht gewachsen.\n"+
					"Vor ihren Fäusten kapitulierend rückst du dein gesamtes Barvermögen raus.\n"+
					"Oder fast alles. Wenn sie die Unterhose nicht kontrollieren wollen...";
			// Takes everything above 10 sugar prices, which is 1000 cents: a balance of 2500 is
			// left with 1000, and one of 600 is untouched.
			int raub = (getGeld() - 10 * Ferien.ZUCKERPREIS);
			if (raub < 0) raub = 0;
			setGeld(-1*raub);
			setChanged();
			notifyObservers(message);
			break;
		case 704: //bonus3
			message = "Wo kommt die denn her?\nAls du deine Tasche ausleerst, fällt" +
					"dir eine unbekannte Packung Zucker in die Hände.\nNatürlich " +
					"sagst du gleich dem Lageristen und der Buchhaltung Bescheid.";
			tisch.neuerZucker(1000);
			setChanged();
			notifyObservers(message);
			break;
		case 414: //serendipity
			message = "Ja ist es denn die Möglichkeit?!\n" +
					"Die heiße Blonde aus der Parallelklasse hat dich gefragt, ob " +
					"ihr zusammen ins Kino geht...\nUnd dass sie zahlt, ist der Oberhammer." +
					" Nur Popcorn und Cola kaufst du.\n" +
					"Das läppert sich zwar, aber immerhin durftest du ihren Fahrradhelm halten!";
			// Charges 700 cents or empties a smaller balance, so the booking never fails.
			if (getGeld() >= 700) setGeld(-700);
			else setGeld(-getGeld());
			setChanged();
			notifyObservers(message);
			break;
		case 860: //zeitverlust
			message = "Was soll das denn jetzt???\nVaddern will unbedingt heute die " +
					"Garage entrümpeln.\nDas bedeutet, dass du einen Tag deiner wertvollen " +
					"Zeit verlierst. Immerhin steckt er dir 5 Euro zu...";
			setGeld(500);
			setChanged();
			notifyObservers(message);
			// Calls neuerTag recursively after notifying, so together with the outer call two days
			// pass, and the inner call rolls its own event.
			neuerTag();
			break;
		case 0: //zeitsprung
			message = "Und da sag noch einer, Aliens gibt es nicht...\n" +
					"Du bist jedenfalls von einer Gruppe entführt worden, die ziemlich " +
					"trottelig ist.\nEs dauert zwar etwas, aber nach dem Aufstehen wird dir" +
					" doch bald klar, dass du den selben Tag ein zweites Mal erlebst.\n" +
					"Die Jungs konnten sich wohl nur merken, WO sie dich aufgegabelt haben.";
			// Offsets the increment that neuerTag makes afterward, so the day number repeats.
			tag--;
			setChanged();
			notifyObservers(message);
			break;
		case 912: // Toleranzzeit
			message = "Das ist doch kein Zucker in der Packung...\n" +
					"Da hat dein großer Bruder seinen \"Schnee\" wohl in deinem Lagerraum deponiert." +
					"\nDeine" +
					"Kunden dürften den Saft heute um einiges belebender gefunden haben als sonst...";
			Iterator<Person> it = kunden.iterator();
			while (it.hasNext()) {
				Person drogi = it.next();
				// Customers with exactly zero experience, such as those never served, are skipped;
				// the others gain 0.25, capped at 1.
				if (drogi.getExperience()!= 0) { // gewöhnungsresistent
					double sucht = drogi.getExperience() + 0.25;
					if (sucht > 1) sucht = 1;
					drogi.setExperience(sucht);
				}
			}
			setChanged();
			notifyObservers(message);
			break;
		case 42: //standard
			message = "Ja, wo gibts denn sowas? Da plagt einen ja das schlechte Gewissen.\n" +
					"Irgendwer muss mit einem 100er statt einem 5er bezahlt haben.\n" +
					"Du lachst in deinen Gedanken über alle, die das richtigstellen " +
					"würden und steckst die 95 Taler Extragewinn ein.";
			setGeld(9500);
			setChanged();
			notifyObservers(message);
			break;
		}
	}
}
