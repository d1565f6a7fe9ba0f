/*
 * Two identically built Persons drink opposite Drinks; the first one's experience must end
 * positive and the second one's negative.
 */
package de.renvifen.summersell;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class PersonTest {

	@Test
	void gutesBilligesGlasGefaelltBesserAlsSchlechtesTeures() {
		Person gut = new Person(0, 50, 1), schlecht = new Person(0, 50, 1);
		gut.drink(new Drink(1, 0, 0.2));
		schlecht.drink(new Drink(0.2, 80, 2));
		assertTrue(gut.getExperience() > 0);
		assertTrue(schlecht.getExperience() < 0);
	}
}
