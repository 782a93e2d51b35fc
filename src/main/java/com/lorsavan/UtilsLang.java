/*
 * Picks a Locale from a language value and applies it to the context's Resources and the JVM
 * default. isRTL uses the same getLanguage result, so the text direction it reports matches the
 * locale that changeLang applies.
 */
package com.lorsavan;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.Locale;

public class UtilsLang {
	public static ContextWrapper changeLang(Context context) {
		Locale locale = getLanguage();
		return updateResources(context, locale);
	}

	public static boolean isRTL() {
		Locale locale = getLanguage();
		return isLocaleRTL(locale);
	}

	private static boolean isLocaleRTL(Locale locale) {
		// The display name is written in the default display language, so this tests that
		// language's name for the locale, not the locale's own script; an empty display name would
		// make charAt(0) throw.
		final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
		return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}

	private static ContextWrapper updateResources(Context context, Locale locale) {
		// Changing the JVM default also changes what getLanguage's fallback reads from
		// Locale.getDefault() on later calls.
		Locale.setDefault(locale);

		Resources res = context.getResources();
		Configuration configuration = res.getConfiguration();
		// The Configuration is edited in place and only takes effect once updateConfiguration
		// writes it back into the Resources.
		configuration.setLocale(locale);
		res.updateConfiguration(configuration, res.getDisplayMetrics());

		return new ContextWrapper(context);
	}

	public static Locale getLanguage() {
		String language = "en";
		Log.d("UTILS LANG", "set language -> " + language);

		Locale locale;
		// A language matches by name, numeric id or tag after lower-casing. With "en", no named
		// case matches, so default picks an English locale.
		switch (language.toLowerCase()) {
			case "italian":
			case "1":
			case "it":
				locale = Locale.ITALY;
				break;

			case "german":
			case "2":
			case "de":
				locale = Locale.GERMANY;
				break;

			case "french":
			case "3":
			case "fr-fr":
				locale = Locale.FRANCE;
				break;

			case "dutch":
			case "4":
			case "nl-nl":
				locale = new Locale("nl", "NL");
				break;

			case "spanish":
			case "5":
			case "es-es":
				locale = new Locale("spa", "ESP");
				break;

			case "romanian":
			case "6":
			case "ro-ro":
				locale = new Locale("ro", "RO");
				break;

			case "swedish":
			case "7":
			case "sv":
				locale = new Locale("sv", "SE");
				break;

			case "danish":
			case "8":
			case "da":
				locale = new Locale("da", "DK");
				break;

			case "portuguese":
			case "9":
			case "pt-pt":
				locale = new Locale("pt", "PT");
				break;

			case "brasilian":
			case "10":
			case "pt-br":
				locale = new Locale("pt", "BR");
				break;

			case "nl-be":
			case "11":
				locale = new Locale("nl", "BE");
				break;

			case "norwey":
			case "12":
			case "nn-no":
				locale = new Locale("nn", "NO");
				break;

			case "nb-no":
			case "13":
				locale = new Locale("nb", "NO");
				break;

			case "arabic":
			case "14":
			case "ar":
				locale = new Locale("ar", "");
				break;

			default:
				try {
					String country = Locale.getDefault().getDisplayCountry();
					// Matches country names in the default display language: "United Kingdom" in
					// English gives en-GB, but the same country named in another language falls
					// through to en-US.
					switch (country) {
						case "United Kingdom":
							locale = new Locale("en", "GB");
							break;

						case "Australia":
							locale = new Locale("en", "AU");
							break;

						default:
							locale = new Locale("en", "US");
							break;
					}
				} catch (Exception ignored) {
					locale = Locale.ENGLISH;
				}
				break;

		}
		return locale;
	}
}
