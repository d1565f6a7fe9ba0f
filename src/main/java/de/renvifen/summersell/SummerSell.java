/*
 * Builds and runs a Swing window for a three-week juice-stand game whose rules live in a Ferien
 * object that this class only reads, configures and displays. The constructor lays out a 4-column
 * by 24-row GridBagLayout: a status column on the left (day, money, customers, satisfaction bar,
 * run button) and shopping and mixing controls on the right. Purchase buttons pass slider values
 * to ferien and its bar, and the run button hands over mix and price before advancing a day. After
 * each action, revalidate or revalidateAll copies ferien's state back into the labels. This class
 * also observes ferien and shows each notification as a dialog.
 */
package de.renvifen.summersell;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as a Panel-based Applet so it can run in a browser or, through main, as the content pane of
 * a JFrame.
 */
public class SummerSell extends Applet implements Observer {

	private static final long serialVersionUID = 12L;

	/**
	 * restartAllThis replaces this instance, so every listener reads the field at event time
	 * instead of keeping its own reference.
	 */
	public Ferien ferien;
	
	/**
	 * The labels kept as fields are the ones that revalidate rewrites; the headings built through
	 * tittel are only added and never updated.
	 */
	JLabel day, money, moneyl, alleapfel, allezucker, bediener, bedientg, 
		bedienta, tittel, neua, mittela, alta;
	
	/**
	 * tittela and tittelz get placeholder labels here and are reassigned further down; the slider
	 * listeners read the field when they fire, so later events update the labels that are actually
	 * shown.
	 */
	JLabel tittela = new JLabel(), tittelz = new JLabel(), tittelm, tittelp;
	
	JSlider apfels, zuckers, mixers, preiss;
	
	JProgressBar experience;
	
	JButton verkaufen;
	
	/**
	 * Snapshot of the bar's total customer count taken just before a day runs; "Gestern" is shown
	 * as the current total minus this snapshot.
	 */
	private int bedient;
	
	/**
	 * Order matters: ferien must exist before any label is built, because each initial text is
	 * read from it.
	 */
	public SummerSell() {
		
		//ferien: active Game Logic
		ferien = new Ferien();
		//we need this to count
		bedient = ferien.getBar().getAlleKunden();
		//send events via update()
		ferien.addObserver(this);
		
		//layout, to settle all this
		GridBagLayout gbl = new GridBagLayout();
		// 4 columns of 145 px and 24 rows of 20 px give a 580 by 480 grid inside the 640 by 500
		// preferred size.
		gbl.columnWidths = new int[] {145,145,145,145};
		gbl.rowHeights = new int[] {20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20,20};
		
		
		setBackground(new Color(0xB7E5ED));
		setLayout(gbl);
		//preferred size is special and for the whole thing
		this.setPreferredSize(new Dimension(640, 500));
		GridBagConstraints gbc1;
		
		
		//Day Label
		gbc1 = new GridBagConstraints();
		// Cell (0,0) spanning two rows; the right-hand title occupies the same two rows in columns
		// 1 to 3.
		gbc1.gridx=0;
		gbc1.gridy=0;
		gbc1.gridheight=2;
		gbc1.fill=GridBagConstraints.BOTH;
		day = new JLabel("  Tag: "+ferien.getTag());
		day.setVerticalAlignment(SwingConstants.TOP);
		
		day.setOpaque(true);
		day.setBackground(new Color(0xC1EDF3));
		day.setFont(new Font("serif",Font.BOLD,24));
		add(day);
		gbl.setConstraints(day, gbc1);
		
		//money name label
		moneyl = new JLabel("<html><u>Taschengeld</u></html>");
		moneyl.setVerticalAlignment( SwingConstants.BOTTOM );
		moneyl.setHorizontalAlignment( SwingConstants.CENTER );
		moneyl.setOpaque(true);
		
		moneyl.setBackground(new Color(0xC1EDF3));
		moneyl.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.gridx=0;
		gbc2.gridy=2;
		gbc2.fill=GridBagConstraints.BOTH;
		add(moneyl);
		gbl.setConstraints(moneyl, gbc2);
		
		//money label
		int more = ferien.getGeld();
		// getGeld is treated as cents throughout, so 1234 is shown by makeMoney as "12,34 €".
		money = new JLabel(makeMoney(more));
		money.setVerticalAlignment( SwingConstants.TOP );
		money.setHorizontalAlignment( SwingConstants.CENTER );
		money.setOpaque(true);
		money.setBackground(new Color(0xC1EDF3));
		money.setFont(new Font("monospace",Font.BOLD,20));
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.gridx=0;
		gbc3.gridy=3;
		gbc3.fill=GridBagConstraints.BOTH;
		add(money);
		gbl.setConstraints(money, gbc3);
		
		//customers name label
		bediener = new JLabel("<html><u>Bediente Kunden</u></html>");
		bediener.setVerticalAlignment( SwingConstants.BOTTOM );
		bediener.setHorizontalAlignment( SwingConstants.CENTER );
		bediener.setOpaque(true);
		bediener.setBackground(new Color(0xC1EDF3));
		bediener.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc4 = new GridBagConstraints();
		gbc4.gridx=0;
		gbc4.gridy=4;
		gbc4.fill=GridBagConstraints.BOTH;
		add(bediener);
		gbl.setConstraints(bediener, gbc4);
		//customers yesterday
		bedientg = new JLabel("Gestern: "+(ferien.getBar().getAlleKunden()-bedient));
		bedientg.setVerticalAlignment( SwingConstants.CENTER );
		bedientg.setHorizontalAlignment( SwingConstants.CENTER );
		bedientg.setOpaque(true);
		bedientg.setBackground(new Color(0xC1EDF3));
		bedientg.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc5 = new GridBagConstraints();
		gbc5.gridx=0;
		gbc5.gridy=5;
		gbc5.fill=GridBagConstraints.BOTH;
		add(bedientg);
		gbl.setConstraints(bedientg, gbc5);
		//customers all
		bedienta = new JLabel("Gesamt: "+ferien.getBar().getAlleKunden());
		bedienta.setVerticalAlignment( SwingConstants.CENTER );
		bedienta.setHorizontalAlignment( SwingConstants.CENTER );
		bedienta.setOpaque(true);
		bedienta.setBackground(new Color(0xC1EDF3));
		bedienta.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc6 = new GridBagConstraints();
		gbc6.gridx=0;
		gbc6.gridy=6;
		gbc6.fill=GridBagConstraints.BOTH;
		add(bedienta);
		gbl.setConstraints(bedienta, gbc6);
		
		//experience
		experience = new JProgressBar(SwingConstants.VERTICAL,-100,100);
		// Satisfaction is scaled by 100 into the bar's -100..100 range, so 0.35 becomes 35; the
		// progress bar model clamps anything outside that range.
		experience.setValue((int) (ferien.getExperience()*100));
		experience.setBorderPainted(true);
		experience.setString("Zufriedenheit");
		experience.setStringPainted(true);
		experience.setBackground(new Color(0x000000));
		GridBagConstraints gbc7 = new GridBagConstraints();
		gbc7.gridx=0;
		gbc7.gridy=7;
		gbc7.fill=GridBagConstraints.BOTH;
		// Spans rows 7 to 21, ending directly above the run button in rows 22 and 23.
		gbc7.gridheight = 15;
		add(experience);
		gbl.setConstraints(experience, gbc7);
		
		
		//special: go button
		verkaufen = new JButton("Geld verdienen!");
		// Pushes the current mix and price into the bar, takes the customer snapshot, runs the
		// day, then advances the day counter. The snapshot must come before ranAnDenSpeck or
		// "Gestern" would always show 0.
		verkaufen.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//pass settings to bar
				ferien.getBar().setPreis(preiss.getValue()/100.0);
				ferien.getBar().setMix(mixers.getValue()/100.0);
				//customers before this day
				bedient = ferien.getBar().getAlleKunden();
				//run a day
				ferien.ranAnDenSpeck();
				//count day
				if(ferien.neuerTag()==22) {
					// Reached only when neuerTag returns exactly 22. revalidateAll still runs
					// afterwards, which matters after a restart because it shows the new game's
					// values.
					endGame();
				}
				//prepare form for new data
				revalidateAll();
			}});
		GridBagConstraints gbc8 = new GridBagConstraints();
		gbc8.gridx=0;
		gbc8.gridy=22;
		gbc8.fill=GridBagConstraints.BOTH;
		gbc8.gridheight = 2;
		add(verkaufen);
		gbl.setConstraints(verkaufen, gbc8);
		
		//Bonusteil Bar

		//Tittle
		tittel = new JLabel("<html><u>Kauf es - Hast du, brauchst du!</u></html>");
		tittel.setVerticalAlignment( SwingConstants.CENTER );
		tittel.setHorizontalAlignment( SwingConstants.CENTER );
		tittel.setOpaque(true);
		tittel.setBackground(new Color(0xB7E5ED));
		tittel.setFont(new Font("sans-serif",Font.BOLD,20));
		// The tittel field is reused for several headings; only the last one assigned stays
		// referenced, which works because headings are never updated.
		GridBagConstraints gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridwidth=3;
		gbc10.gridy=0;
		gbc10.gridheight = 2;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittel);
		gbl.setConstraints(tittel, gbc10);
		//All oranges
		alleapfel = new JLabel("<html><u>Orangen:</u> "+ferien.getBar().getAlleSinen()+"</html>");
		alleapfel.setVerticalAlignment( SwingConstants.BOTTOM );
		alleapfel.setHorizontalAlignment( SwingConstants.CENTER );
		alleapfel.setOpaque(true);
		alleapfel.setBackground(new Color(0xB7E5ED));
		alleapfel.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc9 = new GridBagConstraints();
		gbc9.gridx=1;
		gbc9.gridwidth=3;
		gbc9.gridy=2;
		gbc9.fill=GridBagConstraints.BOTH;
		add(alleapfel);
		gbl.setConstraints(alleapfel, gbc9);
		//Tittle: oranges kinds
		tittel = new JLabel("<html><u>frisch</u></html>");
		tittel.setVerticalAlignment( SwingConstants.BOTTOM );
		tittel.setHorizontalAlignment( SwingConstants.CENTER );
		tittel.setOpaque(true);
		tittel.setBackground(new Color(0xB7E5ED));
		tittel.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridy=3;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittel);
		gbl.setConstraints(tittel, gbc10);
		
		
		// Column headings for the three orange stock columns in grid row 3.
		tittel = new JLabel("<html><u>von gestern</u></html>");
		tittel.setVerticalAlignment( SwingConstants.BOTTOM );
		tittel.setHorizontalAlignment( SwingConstants.CENTER );
		tittel.setOpaque(true);
		tittel.setBackground(new Color(0xB7E5ED));
		tittel.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=2;
		gbc10.gridy=3;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittel);
		gbl.setConstraints(tittel, gbc10);
		
		
		tittel = new JLabel("<html><u>alt</u></html>");
		tittel.setVerticalAlignment( SwingConstants.BOTTOM );
		tittel.setHorizontalAlignment( SwingConstants.CENTER );
		tittel.setOpaque(true);
		tittel.setBackground(new Color(0xB7E5ED));
		tittel.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=3;
		gbc10.gridy=3;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittel);
		gbl.setConstraints(tittel, gbc10);
		
		
		//new oranges
		neua = new JLabel(""+ferien.getBar().getSinen(2));
		// Column 1 shows getSinen(2), column 2 getSinen(1) and column 3 getSinen(0), matching the
		// headings "frisch", "von gestern" and "alt".
		neua.setVerticalAlignment( SwingConstants.BOTTOM );
		neua.setHorizontalAlignment( SwingConstants.CENTER );
		neua.setOpaque(true);
		neua.setBackground(new Color(0xB7E5ED));
		neua.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc11 = new GridBagConstraints();
		gbc11.gridx=1;
		gbc11.gridy=4;
		gbc11.fill=GridBagConstraints.BOTH;
		add(neua);
		gbl.setConstraints(neua, gbc11);
		
		
		mittela = new JLabel(""+ferien.getBar().getSinen(1));
		mittela.setVerticalAlignment( SwingConstants.BOTTOM );
		mittela.setHorizontalAlignment( SwingConstants.CENTER );
		mittela.setOpaque(true);
		mittela.setBackground(new Color(0xB7E5ED));
		mittela.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc11 = new GridBagConstraints();
		gbc11.gridx=2;
		gbc11.gridy=4;
		gbc11.fill=GridBagConstraints.BOTH;
		add(mittela);
		gbl.setConstraints(mittela, gbc11);
		
		
		alta = new JLabel(""+ferien.getBar().getSinen(0));
		alta.setVerticalAlignment( SwingConstants.BOTTOM );
		alta.setHorizontalAlignment( SwingConstants.CENTER );
		alta.setOpaque(true);
		alta.setBackground(new Color(0xB7E5ED));
		alta.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc11 = new GridBagConstraints();
		gbc11.gridx=3;
		gbc11.gridy=4;
		gbc11.fill=GridBagConstraints.BOTH;
		add(alta);
		gbl.setConstraints(alta, gbc11);

		
		//slider for oranges
		apfels = new JSlider(0,500,0);
		// Order quantity of 0 to 500 oranges, starting at 0, with labelled major ticks every 125.
		apfels.setOpaque(true);
		apfels.setBackground(new Color(0xB7E5ED));
		apfels.setFont(new Font("sans-serif",Font.BOLD,12));
		apfels.setMajorTickSpacing(125);
		apfels.setMinorTickSpacing(25);
		apfels.setPaintLabels(true);
		apfels.setPaintTicks(true);
		// Rewrites the prompt above the slider on every value change, including the reset to 0
		// inside revalidate.
		apfels.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tittela.setText("<html><u>"+apfels.getValue()+" frische Apfelsinen? Nur 20 Cent pro St\u00fcck!</u></html>");
			}});
		gbc11 = new GridBagConstraints();
		gbc11.gridx=1;
		gbc11.gridwidth=2;
		gbc11.gridy=6;
		gbc11.gridheight=2;
		gbc11.fill=GridBagConstraints.BOTH;
		add(apfels);
		gbl.setConstraints(apfels, gbc11);
		
		
		tittela = new JLabel("<html><u>"+apfels.getValue()+" frische Apfelsinen? Nur 20 Cent pro St\u00fcck!</u></html>");
		tittela.setVerticalAlignment( SwingConstants.BOTTOM );
		tittela.setHorizontalAlignment( SwingConstants.CENTER );
		tittela.setOpaque(true);
		tittela.setBackground(new Color(0xB7E5ED));
		tittela.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridwidth=3;
		gbc10.gridy=5;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittela);
		gbl.setConstraints(tittela, gbc10);
		
		
		// Buys the selected number of oranges at Ferien.SINENPREIS each. The cost is passed to
		// setGeld as a negative amount, and stock is added only when setGeld returns true, so a
		// refused purchase changes nothing here.
		JButton apfelk = new JButton("Kauf es!");
		apfelk.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//calculate price
				int kostet = apfels.getValue()*Ferien.SINENPREIS;
				//try to purchase
				if(ferien.setGeld(-1*kostet)) {
					//add to bar
					ferien.getBar().neueSinen(apfels.getValue());
					// Refreshes the labels and resets both order sliders to 0, so a second click
					// on the same button buys nothing until the slider is moved again.
					revalidate();
				}
			}});
		gbc10 = new GridBagConstraints();
		gbc10.gridx=3;
		gbc10.gridy=6;
		gbc10.gridheight=2;
		// No fill is set, so the button keeps its preferred size inside its two-row cell.
		add(apfelk);
		gbl.setConstraints(apfelk, gbc10);
		
		//sugar
		allezucker = new JLabel("<html><u>Zucker:</u> "+ferien.getBar().getZucker()+" g</html>");
		// The bar's sugar is displayed in grams, while the slider below selects whole kilograms.
		allezucker.setVerticalAlignment( SwingConstants.TOP );
		allezucker.setHorizontalAlignment( SwingConstants.CENTER );
		allezucker.setOpaque(true);
		allezucker.setBackground(new Color(0xB7E5ED));
		allezucker.setFont(new Font("sans-serif",Font.BOLD,12));
		GridBagConstraints gbc19 = new GridBagConstraints();
		gbc19.gridx=1;
		gbc19.gridwidth=3;
		gbc19.gridy=9;
		gbc19.fill=GridBagConstraints.BOTH;
		add(allezucker);
		gbl.setConstraints(allezucker, gbc19);
		
		
		// Sugar order in kilograms, from 0 to 20.
		zuckers = new JSlider(0,20,0);
		zuckers.setOpaque(true);
		zuckers.setBackground(new Color(0xB7E5ED));
		zuckers.setFont(new Font("sans-serif",Font.BOLD,12));
		zuckers.setMajorTickSpacing(5);
		zuckers.setMinorTickSpacing(1);
		zuckers.setPaintLabels(true);
		zuckers.setPaintTicks(true);
		zuckers.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tittelz.setText("<html><u>"+zuckers.getValue()+" Kilo Zucker? Nur 1 Euro pro Kilo!</u></html>");
			}});
		gbc11 = new GridBagConstraints();
		gbc11.gridx=1;
		gbc11.gridwidth=2;
		gbc11.gridy=11;
		gbc11.gridheight=2;
		gbc11.fill=GridBagConstraints.BOTH;
		add(zuckers);
		gbl.setConstraints(zuckers, gbc11);
		
		
		tittelz = new JLabel("<html><u>"+zuckers.getValue()+" Kilo Zucker? Nur 1 Euro pro Kilo!</u></html>");
		tittelz.setVerticalAlignment( SwingConstants.BOTTOM );
		tittelz.setHorizontalAlignment( SwingConstants.CENTER );
		tittelz.setOpaque(true);
		tittelz.setBackground(new Color(0xB7E5ED));
		tittelz.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridwidth=3;
		gbc10.gridy=10;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittelz);
		gbl.setConstraints(tittelz, gbc10);

		
		JButton zuckerk = new JButton("Kauf es!");
		// Cost is kilograms times Ferien.ZUCKERPREIS, and the bar receives grams: 3 kg adds 3000
		// g. As with oranges, nothing is added unless setGeld returns true.
		zuckerk.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//calculate price
				int kostet = zuckers.getValue()*Ferien.ZUCKERPREIS;
				//try to purchase
				if(ferien.setGeld(-1*kostet)) {
					//add to bar
					ferien.getBar().neuerZucker(zuckers.getValue()*1000);
					revalidate();
				}
			}});
		gbc10 = new GridBagConstraints();
		gbc10.gridx=3;
		gbc10.gridy=11;
		gbc10.gridheight=2;
		add(zuckerk);
		gbl.setConstraints(zuckerk, gbc10);
		
		
		//mixture
		tittel = new JLabel("<html><u>Misch es - Willst du, kriegst du!</u></html>");
		tittel.setVerticalAlignment( SwingConstants.CENTER );
		tittel.setHorizontalAlignment( SwingConstants.CENTER );
		tittel.setOpaque(true);
		tittel.setBackground(new Color(0xB7E5ED));
		tittel.setFont(new Font("sans-serif",Font.BOLD,20));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridwidth=3;
		gbc10.gridy=14;
		gbc10.gridheight=2;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittel);
		gbl.setConstraints(tittel, gbc10);
		
		
		// Juice share from 0 to 100 percent; the run button passes it to the bar as a fraction, so
		// 35 becomes 0.35.
		mixers = new JSlider(0,100,0);
		mixers.setOpaque(true);
		mixers.setBackground(new Color(0xB7E5ED));
		mixers.setFont(new Font("sans-serif",Font.BOLD,12));
		mixers.setMajorTickSpacing(25);
		mixers.setMinorTickSpacing(5);
		mixers.setPaintLabels(true);
		mixers.setPaintTicks(true);
		mixers.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// tittelm is first assigned below; this runs only on later value changes, which
				// happen after the constructor finishes.
				tittelm.setText("<html><u>Echte "+mixers.getValue()+"% Saft ins Glas!</u></html>");
			}});
		gbc11 = new GridBagConstraints();
		gbc11.gridx=1;
		gbc11.gridwidth=3;
		gbc11.gridy=17;
		gbc11.gridheight=2;
		gbc11.fill=GridBagConstraints.BOTH;
		add(mixers);
		gbl.setConstraints(mixers, gbc11);
		
		
		tittelm = new JLabel("<html><u>Echte "+mixers.getValue()+"% Saft ins Glas!</u></html>");
		tittelm.setVerticalAlignment( SwingConstants.BOTTOM );
		tittelm.setHorizontalAlignment( SwingConstants.CENTER );
		tittelm.setOpaque(true);
		tittelm.setBackground(new Color(0xB7E5ED));
		tittelm.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridwidth=3;
		gbc10.gridy=16;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittelm);
		gbl.setConstraints(tittelm, gbc10);

		
		//sale price
		preiss = new JSlider(0,200,0);
		// Sale price in cents from 0 to 200, so the top of the scale is shown as "2,00 €".
		preiss.setOpaque(true);
		preiss.setBackground(new Color(0xB7E5ED));
		preiss.setFont(new Font("sans-serif",Font.BOLD,12));
		preiss.setMajorTickSpacing(50);
		preiss.setMinorTickSpacing(10);
		preiss.setPaintLabels(true);
		preiss.setPaintTicks(true);
		preiss.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Uses makeMoney to format the slider's cent value, so 75 appears as "0,75 €".
				tittelp.setText("<html><u>Ich verkaufe mich f\u00fcr "+makeMoney(preiss.getValue())+"!</u></html>");
			}});
		gbc11 = new GridBagConstraints();
		gbc11.gridx=1;
		gbc11.gridwidth=3;
		gbc11.gridy=20;
		gbc11.gridheight=2;
		gbc11.fill=GridBagConstraints.BOTH;
		add(preiss);
		gbl.setConstraints(preiss, gbc11);
		
		
		tittelp = new JLabel("<html><u>Ich verkaufe mich f\u00fcr "+makeMoney(preiss.getValue())+"!</u></html>");
		tittelp.setVerticalAlignment( SwingConstants.BOTTOM );
		tittelp.setHorizontalAlignment( SwingConstants.CENTER );
		tittelp.setOpaque(true);
		tittelp.setBackground(new Color(0xB7E5ED));
		tittelp.setFont(new Font("sans-serif",Font.BOLD,12));
		gbc10 = new GridBagConstraints();
		gbc10.gridx=1;
		gbc10.gridwidth=3;
		gbc10.gridy=19;
		gbc10.fill=GridBagConstraints.BOTH;
		add(tittelp);
		gbl.setConstraints(tittelp, gbc10);
		
		
		
	}
	
	
	//revalidate stuff, only registred Values
	@Override
	public void revalidate() {
		// Rereads every displayed value from ferien and does not call the inherited
		// implementation. Mix and price are left alone here so that the player's slider choices
		// survive a purchase.
		day.setText("  Tag: "+ferien.getTag());
		money.setText(makeMoney(ferien.getGeld()));
		// At start this is 0 because bedient was just taken from the same total.
		bedientg.setText("Gestern: "+(ferien.getBar().getAlleKunden()-bedient));
		bedienta.setText("Gesamt: "+ferien.getBar().getAlleKunden());
		experience.setValue( (int) (ferien.getExperience()*100) );
		alleapfel.setText("<html><u>Orangen:</u> "+ferien.getBar().getAlleSinen()+"</html>");
		neua.setText(""+ferien.getBar().getSinen(2));
		mittela.setText(""+ferien.getBar().getSinen(1));
		alta.setText(""+ferien.getBar().getSinen(0));
		// Resetting the order sliders fires their listeners, so the prompt texts return to 0 as
		// well.
		apfels.setValue(0);
		allezucker.setText("<html><u>Zucker:</u> "+ferien.getBar().getZucker()+" g</html>");
		zuckers.setValue(0);
	}
	
	
	//refresh everything, including the bar settings
	public void revalidateAll() {
		this.revalidate(); //evil dublette
		// Converts the bar's fractions back to slider units with rounding: a mix of 0.35 becomes
		// 35 and a price of 1.5 becomes 150.
		mixers.setValue((int) Math.round(ferien.getBar().getMix()*100));
		preiss.setValue((int) Math.round(ferien.getBar().getPreis()*100));
	}
	
	
	//end of the game (3 weeks)
	private void endGame() {
		// Builds a summary of customers, earnings, reward and word of mouth, then offers a new
		// game.
		String message = "Du hast drei Wochen lang Saft verkauft.\n";
		message += "In dieser Zeit hast du "+ferien.getBar().getAlleKunden()+" Kunden betreut.\n";
		// Earnings are the current amount minus 2500 cents: 4000 is reported as "15,00 €", and a
		// lower balance gives a negative figure.
		message += "Du hast "+makeMoney(ferien.getGeld()-2500)+" verdient.\n";
		message += "Das reicht immerhin f\u00fcr "+getReward(ferien.getGeld()-2500)+".\n";
		message += ferien.getAlleBekannten()+" Menschen kennen deinen Laden.\n";
		// Growth in percent relative to 100 acquaintances, truncated toward zero: 250 gives 150,
		// and 99 gives (int) -1.0, which is -1.
		double i = (ferien.getAlleBekannten()-100)/100.0;
		i *= 100;
		int du = (int)i;
		message += "Das ist ein Zuwachs von "+du+" Prozent.\n";
		message += "G\u00e4be es einen Highscore, w\u00e4re er unermesslich.\n";
		message += "\nUnd jetzt den ganzen Mist noch mal besser?";
		// A modal yes/no dialog; closing it without choosing returns CLOSED_OPTION, which neither
		// branch below handles, so nothing further happens.
		du = JOptionPane.showConfirmDialog(this, message, "Die Ferien sind vorbei!", JOptionPane.YES_NO_OPTION);
		// Disables the run button, then ends the whole JVM.
		if(du==JOptionPane.CANCEL_OPTION || du==JOptionPane.NO_OPTION) {
			verkaufen.setEnabled(false);
			//(simulates armageddon)
			System.exit(0); //tricky way to end this ...
		}
		if(du==JOptionPane.YES_OPTION) {
			restartAllThis();
		}
	}
	
	
	//reward for money
	private String getReward(int am) {
		// Converts cents to whole euros by integer division, then checks thresholds from the
		// highest down with strict comparisons. For example, 15099 cents gives 150, which falls
		// into the branch above 100; 1000 cents gives exactly 10 and no branch matches.
		am = am/100;
		if(am>1500) {
			return "einen Flachbildfernseher.";
		}
		if(am>1000) {
			return "einen neuen Computer.";
		}
		if(am>750) {
			return "ein super Fahrrad.";
		}
		if(am>400) {
			return "eine Playstation plus Ballerspiele.";
		}
		if(am>200) {
			return "eine nigelnagelneue XBox";
		}
		if(am>100) {
			return "alle Staffeln der Sopranos auf DVD.";
		}
		if(am>80) {
			return "zwei Wochen Ferienlager";
		}
		if(am>60) {
			return "ein sexy Fu\u00dfballtrikot in XXL.";
		}
		if(am>40) {
			return "ein neues Computerspiel.";
		}
		if(am>20) {
			return "einmal Kino mit dem M\u00e4dchen, das nichts von dir will.";
		}
		if(am>10) {
			return "eine Kiste Apfelsinen.";
		}
		// Also covers zero and negative earnings.
		return "gar nichts.";
	}

	
	//new game
	private void restartAllThis() {
		
		// Starts a fresh game state and registers this view on it, because update dialogs come
		// only from the instance they were registered with.
		this.ferien = new Ferien();
		ferien.addObserver(this);
		// Zero, so until the first run "Gestern" shows the new game's entire customer total.
		this.bedient = 0;
		revalidateAll();
	}
	
	
	//make human readable money
	private String makeMoney(int d) {
		//keep the sign apart, so padding works on the digits only
		String sign = d < 0 ? "-" : "";
		// The int is widened to long before taking the absolute value, so Integer.MIN_VALUE still
		// gives a positive digit string.
		String m = Long.toString(Math.abs((long) d));
		// Left-pads to at least three digits so that there is always a euro part: 5 becomes "005"
		// and 42 becomes "042".
		if(m.length()<2) {
			//less than 10 cents
			m = "00"+m;
		} else if (m.length()<3) {
			//10 to 99 cents
			m = "0"+m;
		}
		//get money without cents
		String v = m.substring(0,m.length()-2);
		//get only cents
		String n = m.substring(m.length()-2);
		//"calculate" money for humans
		m = sign+v+","+n+" \u20ac";
		// Traced examples: 12345 gives "123,45 €", and -5 gives sign "-", digits "005", then
		// "-0,05 €".
		return m;
	}
	
	public static void main(String[] args) {
		// Runs the applet outside a browser. pack sizes the frame from the 640 by 500 preferred
		// size, and closing the window exits the JVM.
		JFrame opener = new JFrame("SummerSell");
		SummerSell game = new SummerSell();
		opener.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		opener.setContentPane(game);
		opener.pack();
		opener.setVisible(true);
	}
	
	
	//default
	@Override
	public void start() {
		// Applet lifecycle hook; when started through main it is never called, and the frame's
		// setVisible shows the panel instead.
		setVisible(true);
	}

	
	//popup-window
	public void update(Observable quelle, Object nachricht) {
		// Observer callback: whatever object ferien passes to its observers is shown in a modal
		// error-style dialog. java.util.Observable notifies synchronously, so the notifying call
		// waits until the dialog is dismissed.
		JOptionPane.showMessageDialog(this, nachricht, "Ereignis", JOptionPane.ERROR_MESSAGE);	
	}
	
}
