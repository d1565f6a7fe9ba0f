/*
 * Unit tests for Bar, each taken from a fresh Ferien through getBar(): they stock it with
 * neueSinen and neuerZucker, age that stock with rotateSinen and set the mix, then check the Drink
 * values verkauf returns and the stock left behind.
 */
package de.renvifen.summersell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class BarTest {

	/**
	 * JUnit creates a new test instance for each test method, so no stock carries over between
	 * tests.
	 */
	private final Bar bar = new Ferien().getBar();

	@Test
	void verkaufNimmtAlteSinenZuerstUndBehaeltDenRestSaft() {
		bar.neueSinen(2);
		bar.rotateSinen();
		bar.rotateSinen();
		bar.neueSinen(5);
		bar.neuerZucker(1000);
		bar.setMix(1);
		assertEquals(1.0, bar.verkauf(100).getMix());
		assertEquals(0, bar.getSinen(0));
		assertEquals(1, bar.getSinen(2));
		// 40 vom Rest und 40 aus der letzten Sine: 80 von 200
		assertEquals(0.4, bar.verkauf(100).getMix());
		assertEquals(0, bar.getAlleSinen());
	}

	@Test
	void verkaufNimmtZuckerNurBisZumVorrat() {
		bar.neueSinen(5);
		bar.neuerZucker(10);
		bar.setMix(1);
		// Geschmack 100, der Kunde mag -100: 100 g wären nötig
		assertEquals(80, bar.verkauf(-100).getTaste());
		assertEquals(0, bar.getZucker());
	}

	@Test
	void rotateSinenWirftDieAltenWeg() {
		bar.neueSinen(3);
		bar.rotateSinen();
		bar.rotateSinen();
		assertEquals(3, bar.getSinen(0));
		bar.rotateSinen();
		assertEquals(0, bar.getAlleSinen());
	}
}
