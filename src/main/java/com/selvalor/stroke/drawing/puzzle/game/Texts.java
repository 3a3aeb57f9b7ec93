/** Translated user-interface texts of the game (English, Spanish, German), read by the screens as static fields. */
package com.selvalor.stroke.drawing.puzzle.game;

import java.util.HashMap;
import java.util.Map;

/**
 * Every text lives in a public static field that apply reassigns all at once, so a screen sees a
 * new language only when it reads the field again; the class has no instances.
 */
public class Texts {

    // ---- Single texts -------------------------------------------------------------------------

    public static String adUnavailable;
    /**
     * back and BACK_TEXT hold the same text in every language.
     */
    public static String back;
    public static String BACK_TEXT;
    public static String buyLabel;
    /**
     * Carries the token %s1 in all three languages; nothing in this class substitutes it.
     */
    public static String buyPackDescription;
    public static String buyPackTitle;
    public static String cancelLabel;
    /**
     * contact and contactUs are identical in each table, as are settings and settingsTitle, and
     * terms and termsOfUse.
     */
    public static String contact;
    public static String contactUs;
    public static String continueText;
    public static String dailyBonusTitle;
    public static String dailyChallenge;
    public static String errorMessage;
    public static String HELP_TITLE;
    public static String hintAdPlacement;
    public static String hintPanelText;
    public static String laterButtonText;
    public static String levelPack;
    public static String levelSelectText;
    public static String logoText;
    /**
     * The rule for one-way lines, drawn only along their arrow; WIDE_SUBTITLE gives the rule for
     * thick lines, drawn twice.
     */
    public static String NARROW_SUBTITLE;
    /**
     * OK in all three languages, yet still read from the tables like every other text.
     */
    public static String okText;
    public static String play;
    public static String privacyPolicy;
    public static String rate;
    public static String rateButtonText;
    public static String rateHeadline;
    public static String rateSubtext;
    public static String removeAds;
    public static String restorePurchases;
    /**
     * The plural hint word in each language: Hints, Pistas, Tipps.
     */
    public static String rewardUnit;
    public static String settings;
    public static String settingsTitle;
    public static String skip;
    public static String terms;
    public static String termsOfUse;
    public static String tutorialHint;
    public static String tutorialTitle;
    public static String watchAd;
    public static String WIDE_SUBTITLE;

    // ---- Arrays -------------------------------------------------------------------------------

    /** Language names, each in its own language; the index is the value stored under "_locale". */
    public static String[] languages = {"English", "Español", "Deutsch"};
    /** The same array object as {@link #languages}. */
    public static String[] localeNames = languages;
    /** Twelve month names, January first. */
    public static String[] months;
    /** Seven short weekday names, Sunday first. */
    public static String[] weekdays;
    /** Short cheers shown on the win screen, one picked at random. */
    public static String[] winTitles;

    // ---- Tables, one per language, in the order of languages ----------------------------------

    private static final String[][][] TEXTS = {
        { // English
            {"adUnavailable", "No video available right now. Please try again later."},
            {"back", "Back"},
            {"BACK_TEXT", "Back"},
            {"buyLabel", "Buy"},
            {"buyPackDescription", "Unlock Pack %s1 and play all of its levels right away."},
            {"buyPackTitle", "Unlock Pack"},
            {"cancelLabel", "Cancel"},
            {"contact", "Contact Us"},
            {"contactUs", "Contact Us"},
            {"continueText", "Continue"},
            {"dailyBonusTitle", "Daily Bonus"},
            {"dailyChallenge", "Daily Challenge"},
            {"errorMessage", "Network error. Please check your connection and try again."},
            {"HELP_TITLE", "How to Play"},
            {"hintAdPlacement", "Watch a short video to get a free hint."},
            {"hintPanelText", "Need a Hint?"},
            {"laterButtonText", "Later"},
            {"levelPack", "Pack"},
            {"levelSelectText", "Select Level"},
            {"logoText", "More levels coming soon!"},
            {"NARROW_SUBTITLE", "Lines with an arrow are one-way: they can only be drawn in the direction of the arrow."},
            {"okText", "OK"},
            {"play", "Play"},
            {"privacyPolicy", "Privacy Policy"},
            {"rate", "Rate Us"},
            {"rateButtonText", "Rate Now"},
            {"rateHeadline", "Enjoying the game?"},
            {"rateSubtext", "Please take a moment to rate it. Thank you!"},
            {"removeAds", "Remove Ads"},
            {"restorePurchases", "Restore Purchases"},
            {"rewardUnit", "Hints"},
            {"settings", "Settings"},
            {"settingsTitle", "Settings"},
            {"skip", "No, thanks"},
            {"terms", "Terms of Use"},
            {"termsOfUse", "Terms of Use"},
            {"tutorialHint", "Draw all the lines in one stroke, without lifting your finger."},
            {"tutorialTitle", "One Stroke"},
            {"watchAd", "Watch Video"},
            {"WIDE_SUBTITLE", "Thick lines must be drawn twice."},
        },
        { // Español
            {"adUnavailable", "No hay ningún vídeo disponible ahora. Inténtalo de nuevo más tarde."},
            {"back", "Atrás"},
            {"BACK_TEXT", "Atrás"},
            {"buyLabel", "Comprar"},
            {"buyPackDescription", "Desbloquea el paquete %s1 y juega ya todos sus niveles."},
            {"buyPackTitle", "Desbloquear paquete"},
            {"cancelLabel", "Cancelar"},
            {"contact", "Contáctanos"},
            {"contactUs", "Contáctanos"},
            {"continueText", "Continuar"},
            {"dailyBonusTitle", "Bono diario"},
            {"dailyChallenge", "Reto diario"},
            {"errorMessage", "Error de red. Comprueba tu conexión e inténtalo de nuevo."},
            {"HELP_TITLE", "Cómo jugar"},
            {"hintAdPlacement", "Mira un vídeo corto para conseguir una pista gratis."},
            {"hintPanelText", "¿Necesitas una pista?"},
            {"laterButtonText", "Más tarde"},
            {"levelPack", "Paquete"},
            {"levelSelectText", "Elegir nivel"},
            {"logoText", "¡Pronto habrá más niveles!"},
            {"NARROW_SUBTITLE", "Las líneas con flecha son de un solo sentido: solo se pueden dibujar en la dirección de la flecha."},
            {"okText", "OK"},
            {"play", "Jugar"},
            {"privacyPolicy", "Política de privacidad"},
            {"rate", "Valóranos"},
            {"rateButtonText", "Valorar ahora"},
            {"rateHeadline", "¿Te gusta el juego?"},
            {"rateSubtext", "Tómate un momento para valorarlo. ¡Gracias!"},
            {"removeAds", "Quitar anuncios"},
            {"restorePurchases", "Restaurar compras"},
            {"rewardUnit", "Pistas"},
            {"settings", "Ajustes"},
            {"settingsTitle", "Ajustes"},
            {"skip", "No, gracias"},
            {"terms", "Condiciones de uso"},
            {"termsOfUse", "Condiciones de uso"},
            {"tutorialHint", "Dibuja todas las líneas de un solo trazo, sin levantar el dedo."},
            {"tutorialTitle", "Un solo trazo"},
            {"watchAd", "Ver vídeo"},
            {"WIDE_SUBTITLE", "Las líneas gruesas se deben dibujar dos veces."},
        },
        { // Deutsch
            {"adUnavailable", "Gerade ist kein Video verfügbar. Bitte versuche es später noch einmal."},
            {"back", "Zurück"},
            {"BACK_TEXT", "Zurück"},
            {"buyLabel", "Kaufen"},
            {"buyPackDescription", "Schalte Paket %s1 frei und spiele sofort alle seine Level."},
            {"buyPackTitle", "Paket freischalten"},
            {"cancelLabel", "Abbrechen"},
            {"contact", "Kontakt"},
            {"contactUs", "Kontakt"},
            {"continueText", "Weiter"},
            {"dailyBonusTitle", "Tagesbonus"},
            {"dailyChallenge", "Tägliche Challenge"},
            {"errorMessage", "Netzwerkfehler. Bitte prüfe deine Verbindung und versuche es erneut."},
            {"HELP_TITLE", "So wird gespielt"},
            {"hintAdPlacement", "Sieh dir ein kurzes Video an, um einen kostenlosen Tipp zu erhalten."},
            {"hintPanelText", "Brauchst du einen Tipp?"},
            {"laterButtonText", "Später"},
            {"levelPack", "Paket"},
            {"levelSelectText", "Levelauswahl"},
            {"logoText", "Bald gibt es mehr Level!"},
            {"NARROW_SUBTITLE", "Linien mit Pfeil sind Einbahnstraßen: Sie können nur in Pfeilrichtung gezeichnet werden."},
            {"okText", "OK"},
            {"play", "Spielen"},
            {"privacyPolicy", "Datenschutz"},
            {"rate", "Bewerte uns"},
            {"rateButtonText", "Jetzt bewerten"},
            {"rateHeadline", "Gefällt dir das Spiel?"},
            {"rateSubtext", "Nimm dir kurz Zeit für eine Bewertung. Danke!"},
            {"removeAds", "Werbung entfernen"},
            {"restorePurchases", "Käufe wiederherstellen"},
            {"rewardUnit", "Tipps"},
            {"settings", "Einstellungen"},
            {"settingsTitle", "Einstellungen"},
            {"skip", "Nein, danke"},
            {"terms", "Nutzungsbedingungen"},
            {"termsOfUse", "Nutzungsbedingungen"},
            {"tutorialHint", "Zeichne alle Linien in einem Zug, ohne den Finger abzusetzen."},
            {"tutorialTitle", "Ein Zug"},
            {"watchAd", "Video ansehen"},
            {"WIDE_SUBTITLE", "Dicke Linien müssen zweimal gezeichnet werden."},
        },
    };

    /**
     * Rows follow the index of languages, so row 0 is English, 1 Spanish and 2 German, each with
     * twelve names; apply hands a whole row to months.
     */
    private static final String[][] MONTHS = {
        {"January", "February", "March", "April", "May", "June",
         "July", "August", "September", "October", "November", "December"},
        {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
         "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"},
        {"Januar", "Februar", "März", "April", "Mai", "Juni",
         "Juli", "August", "September", "Oktober", "November", "Dezember"},
    };

    /**
     * Same row order; each row has seven two-letter names starting on Sunday, so index 0 is Su, Do
     * or So.
     */
    private static final String[][] WEEKDAYS = {
        {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"},
        {"Do", "Lu", "Ma", "Mi", "Ju", "Vi", "Sá"},
        {"So", "Mo", "Di", "Mi", "Do", "Fr", "Sa"},
    };

    /**
     * Six cheers per language in the same row order; a row is used as it stands, with no English
     * fallback.
     */
    private static final String[][] WIN_TITLES = {
        {"Great!", "Awesome!", "Excellent!", "Well done!", "Amazing!", "Perfect!"},
        {"¡Genial!", "¡Increíble!", "¡Excelente!", "¡Bien hecho!", "¡Asombroso!", "¡Perfecto!"},
        {"Super!", "Klasse!", "Ausgezeichnet!", "Gut gemacht!", "Fantastisch!", "Perfekt!"},
    };

    static {
        // Runs on the class's first use, so every field holds English before init is called. It
        // comes after the tables because static initializers run in textual order; placed above
        // them, apply would find the tables still null.
        apply(0);
    }

    /**
     * No instances: everything is static.
     */
    private Texts() {
    }

    /**
     * Loads the texts of the language stored under "_locale"; English when nothing valid is
     * stored. launchTag is accepted for the caller's convenience and not used.
     */
    public static void init(String launchTag) {
        // getLong returns -1 for a key never stored, and the range check turns that, or any index
        // past the list, into 0: a stored 2 gives Deutsch, while a stored 3 or -1 gives English.
        long stored = Prefs.getLong("_locale");
        int index = (stored >= 0 && stored < languages.length) ? (int) stored : 0;
        // The same path the static block takes, now with the stored language.
        apply(index);
    }

    /** Assigns every field from the table of the given language; missing entries fall back to English. */
    private static void apply(int lang) {
        Map<String, String> t = new HashMap<String, String>();
        // English goes in first, so every key starts with its English text.
        for (String[] pair : TEXTS[0]) t.put(pair[0], pair[1]);
        if (lang != 0) {
            // The chosen language then overwrites the keys it has: for lang 1, "back" becomes
            // "Atrás", a key missing from the Spanish table keeps its English text, and a key
            // missing from English too leaves its field null. English is skipped here because its
            // pairs are already in the map.
            for (String[] pair : TEXTS[lang]) t.put(pair[0], pair[1]);
        }

        // Each field is read by its exact key name, so a key renamed in the tables but not here
        // makes that field null.
        adUnavailable = t.get("adUnavailable");
        back = t.get("back");
        BACK_TEXT = t.get("BACK_TEXT");
        buyLabel = t.get("buyLabel");
        buyPackDescription = t.get("buyPackDescription");
        buyPackTitle = t.get("buyPackTitle");
        cancelLabel = t.get("cancelLabel");
        contact = t.get("contact");
        contactUs = t.get("contactUs");
        continueText = t.get("continueText");
        dailyBonusTitle = t.get("dailyBonusTitle");
        dailyChallenge = t.get("dailyChallenge");
        errorMessage = t.get("errorMessage");
        HELP_TITLE = t.get("HELP_TITLE");
        hintAdPlacement = t.get("hintAdPlacement");
        hintPanelText = t.get("hintPanelText");
        laterButtonText = t.get("laterButtonText");
        levelPack = t.get("levelPack");
        levelSelectText = t.get("levelSelectText");
        logoText = t.get("logoText");
        NARROW_SUBTITLE = t.get("NARROW_SUBTITLE");
        okText = t.get("okText");
        play = t.get("play");
        privacyPolicy = t.get("privacyPolicy");
        rate = t.get("rate");
        rateButtonText = t.get("rateButtonText");
        rateHeadline = t.get("rateHeadline");
        rateSubtext = t.get("rateSubtext");
        removeAds = t.get("removeAds");
        restorePurchases = t.get("restorePurchases");
        rewardUnit = t.get("rewardUnit");
        settings = t.get("settings");
        settingsTitle = t.get("settingsTitle");
        skip = t.get("skip");
        terms = t.get("terms");
        termsOfUse = t.get("termsOfUse");
        tutorialHint = t.get("tutorialHint");
        tutorialTitle = t.get("tutorialTitle");
        watchAd = t.get("watchAd");
        WIDE_SUBTITLE = t.get("WIDE_SUBTITLE");

        // These arrays get no English fallback, so lang must be 0, 1 or 2, which the range check
        // in init and the static block ensure. The fields point at the rows themselves, so writing
        // into months or weekdays changes the table for later calls.
        months = MONTHS[lang];
        weekdays = WEEKDAYS[lang];
        winTitles = WIN_TITLES[lang];
        // Resets localeNames to the languages array object, undoing any reassignment of
        // localeNames made since the last apply.
        localeNames = languages;
    }
}
