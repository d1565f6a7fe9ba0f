/*
 * Drives the SummerSell panel through Swing, running each slider change and click synchronously on
 * the event dispatch thread with onEdt, then reading the labels and the Ferien and Bar behind
 * them. A per-test Dialoge polls for open option dialogs, records their title and message, and
 * answers them, so a click that opens a modal dialog can return. The end-of-holidays choice is
 * tested twice: yes in the same JVM, and no in a child JVM that must exit with status 0.
 */
package de.renvifen.summersell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SummerSellTest {

	/**
	 * Title of the dialog that ends the holidays; its index in Dialoge.titel locates the matching
	 * summary text.
	 */
	private static final String ENDE = "Die Ferien sind vorbei!";

	private SummerSell spiel;

	private Dialoge dialoge;

	@BeforeEach
	void start() throws Exception {
		onEdt(() -> spiel = new SummerSell());
		// Answers yes-no dialogs with YES, which the restart test relies on; the timer starts only
		// after the game exists.
		dialoge = new Dialoge(JOptionPane.YES_OPTION);
	}

	@AfterEach
	void stop() {
		dialoge.timer.stop();
	}

	@Test
	void startZeigtDenErstenTag() {
		assertEquals("  Tag: 1", spiel.day.getText());
		assertEquals("25,00 \u20ac", spiel.money.getText());
		assertEquals("<html><u>Orangen:</u> 0</html>", spiel.alleapfel.getText());
		assertEquals("<html><u>Zucker:</u> 0 g</html>", spiel.allezucker.getText());
		assertEquals("Gesamt: 0", spiel.bedienta.getText());
	}

	@Test
	void kauftApfelsinenNurMitGeld() throws Exception {
		// Buying 100 takes the money from 25,00 to 5,00; the following 500 would cost more than is
		// left, so neither label may change.
		kaufe(spiel.apfels, 0, 100);
		assertEquals("5,00 \u20ac", spiel.money.getText());
		assertEquals("100", spiel.neua.getText());
		kaufe(spiel.apfels, 0, 500);
		assertEquals("5,00 \u20ac", spiel.money.getText());
		assertEquals("100", spiel.neua.getText());
	}

	@Test
	void kauftZuckerNurMitGeld() throws Exception {
		// A value of 20 on the sugar slider costs 20,00 and shows as 20000 g, so a second 20 is
		// unaffordable.
		kaufe(spiel.zuckers, 1, 20);
		assertEquals("5,00 \u20ac", spiel.money.getText());
		assertEquals("<html><u>Zucker:</u> 20000 g</html>", spiel.allezucker.getText());
		kaufe(spiel.zuckers, 1, 20);
		assertEquals("5,00 \u20ac", spiel.money.getText());
		assertEquals("<html><u>Zucker:</u> 20000 g</html>", spiel.allezucker.getText());
	}

	@Test
	void mischungUndPreisGehenAnDieBar() throws Exception {
		onEdt(() -> {
			spiel.mixers.setValue(50);
			spiel.preiss.setValue(50);
		});
		assertEquals("<html><u>Echte 50% Saft ins Glas!</u></html>", spiel.tittelm.getText());
		assertEquals("<html><u>Ich verkaufe mich f\u00fcr 0,50 \u20ac!</u></html>", spiel.tittelp.getText());
		onEdt(spiel.verkaufen::doClick);
		assertEquals(0.5, spiel.ferien.getBar().getMix());
		assertEquals(0.5, spiel.ferien.getBar().getPreis());
	}

	@Test
	void verkauftEinenTag() throws Exception {
		kaufe(spiel.apfels, 0, 100);
		kaufe(spiel.zuckers, 1, 5);
		onEdt(() -> {
			spiel.mixers.setValue(50);
			spiel.preiss.setValue(29);
		});
		onEdt(spiel.verkaufen::doClick);
		assumeTrue(dialoge.texte.isEmpty(), "ein Zufallsereignis kam dazwischen");
		Bar bar = spiel.ferien.getBar();
		int kunden = bar.getAlleKunden();
		assertTrue(kunden > 0);
		assertEquals("Gestern: " + kunden, spiel.bedientg.getText());
		assertEquals("Gesamt: " + kunden, spiel.bedienta.getText());
		// Purchases of 20,00 and 5,00 leave 0 of the starting 25,00, so the money equals customers
		// times the price value 29.
		assertEquals(kunden * 29, spiel.ferien.getGeld());
		assertEquals(29, spiel.preiss.getValue());
		assertEquals("  Tag: 2", spiel.day.getText());
		assertEquals("0", spiel.neua.getText());
		assertTrue(bar.getSinen(1) > 0 && bar.getSinen(1) < 100);
		assertEquals("" + bar.getSinen(1), spiel.mittela.getText());
		assertTrue(bar.getZucker() < 5000);
		assertEquals("<html><u>Zucker:</u> " + bar.getZucker() + " g</html>", spiel.allezucker.getText());
		assertTrue(spiel.ferien.getExperience() != 0);
		assertEquals((int) (spiel.ferien.getExperience() * 100), spiel.experience.getValue());
	}

	@Test
	void zeigtEinEreignisWennDieSinenAusgehen() throws Exception {
		kaufe(spiel.apfels, 0, 1);
		kaufe(spiel.zuckers, 1, 1);
		onEdt(() -> spiel.mixers.setValue(100));
		onEdt(spiel.verkaufen::doClick);
		assertEquals("Ereignis", dialoge.titel.get(0));
		assertTrue(dialoge.texte.get(0).length() > 0);
	}

	@Test
	void jaStartetNachDenFerienNeu() throws Exception {
		Ferien alte = spiel.ferien;
		// Makes at most 30 clicks and stops once the end dialog has been recorded; the YES answer
		// must then have restarted the game.
		for (int i = 0; i < 30 && !dialoge.titel.contains(ENDE); i++) onEdt(spiel.verkaufen::doClick);
		String summe = dialoge.texte.get(dialoge.titel.indexOf(ENDE));
		assertTrue(summe.contains("hast du " + alte.getBar().getAlleKunden() + " Kunden betreut."));
		assertTrue(summe.contains(alte.getAlleBekannten() + " Menschen kennen deinen Laden."));
		assertTrue(summe.contains(" verdient.\nDas reicht immerhin f\u00fcr "));
		assertNotSame(alte, spiel.ferien);
		assertEquals("  Tag: 1", spiel.day.getText());
		assertEquals("25,00 \u20ac", spiel.money.getText());
	}

	@Test
	void neinBeendetDasProgramm() throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		// Starts this class's main in a new JVM with the same java binary and class path, sharing
		// the console.
		Process spieler = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				SummerSellTest.class.getName()).inheritIO().start();
		try {
			assertTrue(spieler.waitFor(60, TimeUnit.SECONDS));
			// main ends with System.exit(1), so status 0 requires the program to have exited
			// earlier, after the NO answer.
			assertEquals(0, spieler.exitValue());
		} finally {
			// Kills the child in every case, so a hung game cannot outlive the test.
			spieler.destroyForcibly();
		}
	}

	/** Spielt für neinBeendetDasProgramm() in einer eigenen JVM bis zum Ende und antwortet "Nein". */
	public static void main(String[] args) throws Exception {
		SummerSell.main(args);
		// Relies on the first frame being the game window whose content pane is the SummerSell
		// panel.
		SummerSell spiel = (SummerSell) ((JFrame) Frame.getFrames()[0]).getContentPane();
		new Dialoge(JOptionPane.NO_OPTION);
		for (int i = 0; i < 30; i++) onEdt(spiel.verkaufen::doClick);
		System.exit(1);
	}

	private void kaufe(JSlider regler, int knopf, int menge) throws Exception {
		List<JButton> kauf = new ArrayList<JButton>();
		// Collects the buy buttons among the panel's direct children in component order; the tests
		// use index 0 with the apfels slider and index 1 with zuckers.
		for (Component c : spiel.getComponents()) {
			if (c instanceof JButton && "Kauf es!".equals(((JButton) c).getText())) kauf.add((JButton) c);
		}
		onEdt(() -> {
			regler.setValue(menge);
			kauf.get(knopf).doClick();
		});
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Beantwortet jeden Dialog des Spiels und merkt sich Titel und Text. */
	static class Dialoge implements ActionListener {
		final List<String> titel = new ArrayList<String>(), texte = new ArrayList<String>();
		/**
		 * Fires every 20 ms on the event dispatch thread, which keeps dispatching while a modal
		 * dialog is open, so dialogs opened inside doClick still get answered.
		 */
		final Timer timer = new Timer(20, this);
		private final int antwort;

		Dialoge(int antwort) {
			this.antwort = antwort;
			timer.start();
		}

		public void actionPerformed(ActionEvent e) {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing()) continue;
				// Assumes each showing dialog holds a JOptionPane as its first content component;
				// setValue closes the dialog, with the configured answer for yes-no questions and
				// OK for everything else.
				JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				titel.add(((JDialog) w).getTitle());
				texte.add(String.valueOf(pane.getMessage()));
				pane.setValue(pane.getOptionType() == JOptionPane.YES_NO_OPTION ? antwort : JOptionPane.OK_OPTION);
			}
		}
	}
}
