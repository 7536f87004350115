/**
 * Holds the user-visible text for one chosen language: month names, moon phase names and a table
 * of interface labels. loadLanguage takes a numeric language code and overwrites all three from
 * one hard-coded branch per language. The phase names live in a static field of MonthEvents, so
 * one call changes them for every reader of that class, not just this object. Callers read
 * monthNames and labels directly after the call. The labels start out null, while monthNames
 * starts out with the Portuguese names, so text that depends on labels only appears once a call
 * has matched a language.
 */
final class LanguageStrings {

  /**
   * Index 0 is an empty placeholder so that a month number from 1 to 12 indexes its name directly;
   * for example, month 3 gives "Março". This Portuguese default is what a caller sees before
   * loadLanguage runs, or after a call whose code matches no branch.
   */
  String[ ] monthNames = {"", "Janeiro", "Fevereiro", "Março", "Abril", "Maio",
    "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

  /**
   * Forty slots at fixed positions that every language branch fills with the same kind of text, so
   * code reading labels[2] gets the moonrise prefix in whichever language was loaded last. Until
   * loadLanguage matches a code, every slot is null.
   */
  String[ ] labels = new String[40];
  
  /**
   * Codes map as 0 English, 1 Portuguese, 2 French, 3 Spanish, 4 German, 5 Italian and 6 Finnish.
   * Any other value, including a negative one, matches no branch and leaves monthNames, labels and
   * the phase names exactly as they were. Each matching branch rebinds monthNames to a fresh array
   * but writes into the existing labels array in place. A caller that kept the old monthNames
   * array therefore keeps the old names, while one holding labels sees the new text.
   */
  public final void loadLanguage(int language)
  {
    // Branches are tested in the order 1, 0, then 2 to 6. Each compares against a distinct
    // constant, so at most one runs and the order has no effect on the result.
    if (language == 1) { // Português
      // Repeats the same names as the field initializer, so loading Portuguese after another
      // language restores them.
      monthNames = new String[]{"", "Janeiro", "Fevereiro", "Março", "Abril",
                "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

      // This assignment replaces a static field shared by all code that reads it. The eight
      // entries repeat the four phases, so indexes i and i + 4 give the same name; for example,
      // index 6 gives "CHEIA", just like index 2.
      MonthEvents.phaseNames = new String[] { "NOVA", "Crescente Quarto", "CHEIA", "Minguante Quarto",
                "NOVA", "Crescente Quarto", "CHEIA", "Minguante Quarto"};

      // Slot 0 is a short connector with a space on each side, so it can sit between two words
      // without the caller adding spacing.
      labels[0] = " de ";
      labels[1] = "Tela ";
      // Slots 2 and 3, like 32 and 33 for the sun, end in a colon and space so a time can be
      // appended right after. Slots 4 and 5, and 34 and 35, are the matching texts for a day with
      // no such event.
      labels[2] = "Nascer da Lua: ";
      labels[3] = "Pôr-da-Lua: ";
      labels[4] = "Não há NASCER da lua";
      labels[5] = "Não há Pôr-da-lua";
      // Slots 6 to 8 and 24 to 28 hold navigation and help text that names keys and screen numbers
      // as plain words.
      labels[6] = "ESQUERDA: volta 1 dia";
      labels[7] = "DIREITA: avança 1 dia";
      labels[8] = "1,2..: Escolhe as telas";
      labels[9] = "Data";
      labels[10] = "Hoje";
      labels[11] = "Ir";
      labels[12] = "Português";
      labels[13] = "Idioma escolhido:";
      labels[14] = "Sul";
      labels[15] = "Norte";
      labels[16] = "Oeste";
      labels[17] = "Leste";
      labels[18] = "Informe a data:";
      labels[19] = "Informe suas coordenadas";
      labels[20] = "Latitude";
      labels[21] = "Longitude";
      // Slots 22 and 23 are the help and return captions that sit alongside the help text in slots
      // 24 to 28.
      labels[22] = "Ajuda";
      labels[23] = "Volta";
      labels[24] = "Use os botões: ";   
      labels[25] = "1, 2, 3, 4 e 5 para escolher a tela de dados;";   
      labels[26] = "ESQUERDA ou DIREITA para avançar ou retornar um dia;";   
      labels[27] = "CIMA, BAIXO, ESQUERDA e DIREITA na Tela 6 para configurar suas coordenadas (posição geográfica);"; 
      labels[28] = "Os comandos para ir diretamente à uma data específica ou ir para hoje.";
      // Slots 29 and 30 (moon) and 36 and 37 (sun) cover a body that stays below or above the
      // horizon for the whole day.
      labels[29] = "Lua NÃO visível o dia todo";
      labels[30] = "Lua visível o dia todo";
      // Slot 31 labels the time zone, and slot 38 labels the exit action.
      labels[31] = "Fuso horário";
      labels[32] = "Nascer do Sol: ";
      labels[33] = "Pôr-do-Sol: ";
      labels[34] = "Não há NASCER do Sol";
      labels[35] = "Não há Pôr-do-Sol";
      labels[36] = "Sol NÃO visível o dia todo";
      labels[37] = "Sol visível o dia todo";
      labels[38] = "Sair";

      
    }
    else if (language == 0) { // English
      // English uses the same slot layout as every other branch; only the text differs. Adding a
      // language therefore means a new branch that fills the month array, the eight phase names
      // and every label slot from 0 to 38.
      monthNames = new String[]{"", "January", "February", "March", "April", "May",
                "June", "July", "August", "September", "October", "November", "December"};

      // The phase names get a whole new array here, so a reference taken from
      // MonthEvents.phaseNames before this call still points to the previous language's names.
      MonthEvents.phaseNames = new String[] { "NEW moon", "First quarter", "FULL moon", "Last quarter",
                "NEW moon", "First quarter", "FULL moon", "Last quarter"};

      labels[0] = " of ";
      labels[1] = "Screen ";
      labels[2] = "Moonrise: ";
      labels[3] = "Moonset: ";
      labels[4] = "No moonrise this day";
      labels[5] = "No moonset this date";
      labels[6] = "LEFT: turn 1 day ";
      labels[7] = "RIGHT: it moves forward 1 day ";
      labels[8] = "1,2..: chooses the screens ";
      labels[9] = "Date";
      labels[10] = "Today";
      labels[11] = "Go";
      // Slot 12 holds the name of the loaded language in that language, and slot 13 the heading
      // shown with it.
      labels[12] = "English";
      labels[13] = "Chosen language:";
      labels[14] = "South";
      labels[15] = "North";
      labels[16] = "West";
      labels[17] = "East";
      labels[18] = "Inform the date:";
      labels[19] = "Inform your coordinates";
      labels[20] = "Latitude";
      labels[21] = "Longitude";
      labels[22] = "Help";
      labels[23] = "Return";
      labels[24] = "Use the buttons: ";   
      labels[25] = "1, 2, 3, 4 and 5 to select the screen data;";   
      labels[26] = "LEFT or RIGHT to move forward or backward one day;";   
      labels[27] = "UP, DOWN, LEFT and RIGHT on Screen 6 to set their coordinates (geographic localization);"; 
      labels[28] = "The commands to go directly to a specific date or go to today.";
      labels[29] = "Moon DOWN all day";
      labels[30] = "Moon UP all day";
      labels[31] = "Time zone";
      labels[32] = "Sunrise: ";
      labels[33] = "Sunset: ";
      labels[34] = "No sunrise this day";
      labels[35] = "No sunset this date";
      labels[36] = "Sun DOWN all day";
      labels[37] = "Sun UP all day";
      labels[38] = "Exit";

    }
    else if (language == 2) { // French
      // The French month names are lowercase. Month numbers still start at index 1 because of the
      // empty first entry.
      monthNames = new String[]{"", "janvier", "février", "mars", "avril", "mai", "juin", "juillet", "août",
                "septembre", "octobre", "novembre", "décembre"};

      // The same four names are repeated twice, keeping the eight-entry length used by every other
      // branch.
      MonthEvents.phaseNames = new String[] {"Nouvelle lune", "Premier quartier", "Pleine lune", "Dernier quartier",
                "Nouvelle lune", "Premier quartier", "Pleine lune", "Dernier quartier"};

      // The connector in slot 0 is " de " here, as in the Portuguese and Spanish branches. Only
      // the slot's text differs between languages, never its position.
      labels[0] = " de ";
      labels[1] = "Écran ";
      labels[2] = "Lever de lune: ";
      labels[3] = "Lune naufrage: ";
      labels[4] = "Aucun lever de la lune ce jour";
      labels[5] = "Aucun moonset ce jour";
      labels[6] = "GAUCHE: tour 1 jour";
      labels[7] = "DROIT: il avance 1 jour";
      labels[8] = "1,2..: choisit les écrans";
      labels[9] = "date";
      labels[10] = "Aujourd'hui";
      labels[11] = "Entrain";
      labels[12] = "Francés";
      labels[13] = "Langue choisie:";
      labels[14] = "Sud";
      labels[15] = "Nord";
      labels[16] = "Ouest";
      labels[17] = "Est";
      labels[18] = "Informer la date: ";
      labels[19] = "Informez vos coordonnées";
      labels[20] = "Latitude";
      labels[21] = "Longitude";
      labels[22] = "L'aide";
      labels[23] = "Retour";
      labels[24] = "Utilisez les boutons: ";   
      labels[25] = "1, 2, 3, 4 et 5 pour sélectionner l'écran de données;";   
      labels[26] = "GAUCHE ou DROITE pour avancer ou reculer un jour;";   
      labels[27] = "HAUT, BAS, GAUCHE et DROITE sur l'écran 6 pour fixer leurs coordonnées (localisation géographique);"; 
      labels[28] = "Les commandes pour accéder directement à une date précise ou aller à aujourd'hui.";
      labels[29] = "Lune n'est pas visible";
      labels[30] = "Lune visible tous les jours";
      labels[31] = "Fuseau horaire";
      labels[32] = "Lever du soleil: ";
      labels[33] = "Coucher du soleil: ";
      labels[34] = "Pas de lever de soleil";
      labels[35] = "Pas de coucher de soleil";
      labels[36] = "Soleil n'est pas visible ";
      labels[37] = "Soleil visible";
      labels[38] = "Fermer ";

    }
    else if (language == 3) { // Spanish
      // Spanish months also keep the empty entry at index 0, so the array has 13 entries like
      // every branch.
      monthNames = new String[]{"", "enero", "febrero", "marzo", "abril", "mayo",
                "junio", "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre"};

      // As in the other branches, the entries at i and i + 4 are identical.
      MonthEvents.phaseNames = new String[] {"Luna nueva", "Cuarto creciente", "Luna llena", "Cuarto menguante",
                "Luna nueva", "Cuarto creciente", "Luna llena", "Cuarto menguante"};

      // Every slot from 0 to 38 is reassigned here too, so no text from a previously loaded
      // language survives in those positions.
      labels[0] = " de ";
      labels[1] = "Pantalla ";
      labels[2] = "Surgir de la luna: ";
      labels[3] = "Por de la luna:   ";
      labels[4] = "Ningún surgir este día";
      labels[5] = "Ningún por este día";
      labels[6] = "IZQUIERDA: vuelve 1 día";
      labels[7] = "DERECHA: avanza 1 día";
      labels[8] = "1,2..: escoge las pantallas";
      labels[9] = "Fecha";
      labels[10] = "Hoy";
      labels[11] = "Va";
      labels[12] = "Español";
      labels[13] = "Idioma escogido:";
      labels[14] = "Sur";
      labels[15] = "Norte";
      labels[16] = "Oeste";
      labels[17] = "Este";
      labels[18] = "Informar la fecha: ";
      labels[19] = "Informe sus coordenadas";
      labels[20] = "Latitud";
      labels[21] = "Longitud";
      labels[22] = "Ayuda";
      labels[23] = "Volver";
      labels[24] = "Utilice los botones: ";   
      labels[25] = "1, 2, 3, 4 y 5 para seleccionar la pantalla de datos;";   
      labels[26] = "IZQUIERDA o DERECHA para avanzar o retroceder un día;";   
      labels[27] = "ARRIBA, ABAJO, IZQUIERDA y DERECHA en la pantalla 6, para fijar sus coordenadas (localización geográfica);"; 
      labels[28] = "Los comandos para ir directamente a una fecha determinada o ir a la hoy.";
      labels[29] = "Luna no es visible";
      labels[30] = "Luna visible día todo";
      labels[31] = "Zona horaria";
      labels[32] = "Surgir del sol";
      labels[33] = "Por del sol";
      labels[34] = "Ningún surgir del sol";
      labels[35] = "Ningún por del sol";
      labels[36] = "Sol no es visével";
      labels[37] = "Sol siempre visével";
      labels[38] = "Cerrar";
    }
    else if (language == 4) { // German
      // The German branch keeps the 13-entry layout with the empty placeholder first; for example,
      // month 12 gives "Dezember".
      monthNames = new String[]{"", "Januar", "Februar", "März", "April", "Mai",
                "June", "Juli", "August", "September", "Oktober", "November", "Dezember"};

      // The German phase names follow the same pattern of four distinct names repeated twice.
      MonthEvents.phaseNames = new String[] { "Neumond", "Zunehmender Halbmond", "Vollmond", "Abnehmender Halbmond",
                "Neumond", "Zunehmender Halbmond", "Vollmond", "Abnehmender Halbmond"};

      // The German branch overwrites the same 39 slots, 0 through 38, as the others.
      labels[0] = " von ";
      labels[1] = "Bildschirm ";
      labels[2] = "Mondaufgang: ";
      labels[3] = "Monduntergang: ";
      labels[4] = "Nein Mondaufgang dieser Tag";
      labels[5] = "Nein Monduntergang dieser Tag";
      labels[6] = "left: Schalten Sie 1 Tag";
      labels[7] = "right: Sie bewegt sich nach vorne 1 Tag";
      labels[8] = "1,2 ..: wählt den Bildschirmen";
      labels[9] = "Datum";
      labels[10] = "Heute";
      labels[11] = "Gehe zu";
      labels[12] = "Deutsch";
      labels[13] = "Sprache:";
      labels[14] = "Süden";
      labels[15] = "Norden";
      labels[16] = "Westen";
      labels[17] = "Osten";
      labels[18] = "Informieren Sie den Tag: ";
      labels[19] = "Informieren Sie Ihre Koordinaten";
      labels[20] = "Breite";
      labels[21] = "Länge";
      labels[22] = "Hilfe";
      labels[23] = "Zurück";
      labels[24] = "Verwenden Sie die Tasten: ";   
      labels[25] = "1, 2, 3, 4 und 5, um die Bildschirm-Daten;";   
      labels[26] = "LINKE oder RECHTS, um vorwärts oder rückwärts einen Tag;";   
      labels[27] = "OBEN, UNTEM, LINKE oder RECHTS auf den Bildschirm 6 bis ihre Koordinaten (geografische Lokalisierung);"; 
      labels[28] = "Die Befehle, um direkt zu einem bestimmten Datum oder bis heute.";
      labels[29] = "Luna ist nicht sichtbar";
      labels[30] = "Luna sichtbar jeden Tag";
      labels[31] = "Time Zone";
      labels[32] = "Sonnenaufgang: ";
      labels[33] = "Sonnenuntergang: ";
      labels[34] = "Keine entstehen diesem Tag";
      labels[35] = "Keiner von diesen Tag";
      labels[36] = "Sunne nicht sichtbar";
      labels[37] = "Sunne immer visével";
      labels[38] = "Schließen";

    }
    else if (language == 5) { // Italian
      // Italian month names mix lowercase and capitalised entries, and each name is shown exactly
      // as stored.
      monthNames = new String[]{"", "gennaio", "Febbraio", "Marzo", "Aprile", "Maggio",
                "Giugno", "Luglio", "Agosto", "Settembre", "Ottobre", "novembre", "Dicembre"};

      // The phase order matches the other branches: new, first quarter, full, last quarter, then
      // the same four again.
      MonthEvents.phaseNames = new String[] {"NUOVA", "Primo quarto", "PIENA", "Ultimo quarto",
                "NUOVA", "Primo quarto", "PIENA", "Ultimo quarto"};

      // Switching from any language to Italian replaces each of slots 0 to 38, just like the other
      // branches.
      labels[0] = " di ";
      labels[1] = "Schermo ";
      labels[2] = "Luna sorge: ";
      labels[3] = "Luna tramonta: ";
      labels[4] = "Nessun Moonrise tale giorno";
      labels[5] = "Nessun moonset tale giorno";
      labels[6] = "SINISTRA: girare a 1 giorno";
      labels[7] = "DESTRA: si muove in avanti 1 giorno";
      labels[8] = "1,2 ..: sceglie gli schermi";
      labels[9] = "Data";
      labels[10] = "Oggi";
      labels[11] = "Vai";
      labels[12] = "Italiano";
      labels[13] = "Scelta della lingua:";
      labels[14] = "Sud";
      labels[15] = "Nord";
      labels[16] = "Ovest";
      labels[17] = "Est";
      labels[18] = "Informare la data: ";
      labels[19] = "Informare tue coordinate";
      labels[20] = "Latitudine";
      labels[21] = "Longitudine";
      labels[22] = "Aiuto";
      labels[23] = "Ritorno";
      labels[24] = "Utilizzare i pulsanti: ";   
      labels[25] = "1, 2, 3, 4 e 5 per selezionare la schermata dei dati;";   
      labels[26] = "A SINISTRA oa DESTRA per spostarsi in avanti o indietro di un giorno;";   
      labels[27] = "ALTO, BASSO, SINISTRA ea DESTRA sullo Schermo 6 a fissare le loro coordinate (localizzazione geografica);"; 
      labels[28] = "I comandi per accedere direttamente a una data specifica o vai a oggi.";
      labels[29] = "Luna non è visibile";
      labels[30] = "Luna visibile ogni giorno";
      labels[31] = "Time Zone";
      labels[32] = "Alba: ";
      labels[33] = "Tramonto: ";
      labels[34] = "Nulla di questo giorno";
      labels[35] = "Nulla di tutto questo giorno";
      labels[36] = "Sole non è visibile";
      labels[37] = "Sole visével sempre";
      labels[38] = "Chiudere";

    }
    else if (language == 6) { // Finnish
      // The Finnish branch is the highest code handled; a call with 7 or more falls through all
      // branches and changes nothing.
      monthNames = new String[]{"", "Tammikuu", "Helmikuu", "Maaliskuu", "Huhtikuu", "Toukokuu",
                "Kesäkuu", "Heinäkuu", "Elokuu", "Syyskuu", "Lokakuu", "Marraskuu", "Joulukuu"};

      // The Finnish names still fill eight positions, with each of the four names repeated at i
      // and i + 4.
      MonthEvents.phaseNames = new String[] {"Uusikuu", "Puolikuu", "Täysikuu", "Kuun sirppi",
                "Uusikuu", "Puolikuu", "Täysikuu", "Kuun sirppi"};

      // Slot 0 holds the Finnish connector, and the remaining slots follow the same meaning by
      // position as in the other branches.
      labels[0] = " ja ";
      labels[1] = "Näyttö ";
      labels[2] = "Kuu nousee: ";
      labels[3] = "Kuu laskee: ";
      labels[4] = "N: o Kuu nousee tänä päivänä";
      labels[5] = "N: o Kuu laskee tämän päivämäärän";
      labels[6] = "LEFT puolestaan 1 päivä";
      labels[7] = "OIKEA se liikkuu eteenpäin 1 päivä";
      labels[8] = "1,2 .. valitsee näytöt";
      labels[9] = "Päivämäärä";
      labels[10] = "Tänään";
      labels[11] = "Mennä";
      labels[12] = "Suomi";
      labels[13] = "Valitulla kielellä";
      labels[14] = "Etelä";
      labels[15] = "Pohjois";
      labels[16] = "West";
      labels[17] = "Itä";
      labels[18] = "Ilmoitettava päivämäärä: ";
      labels[19] = "Kerro koordinaatit";
      labels[20] = "Leveysaste";
      labels[21] = "Pituusaste";
      labels[22] = "Apu";
      labels[23] = "Paluu";
      labels[24] = "Käytä painikkeita: ";   
      labels[25] = "1, 2, 3, 4 ja 5, jos haluat valita näytön tiedot";   
      labels[26] = "Vasemmalle tai oikealle liikkua eteen-tai taaksepäin yksi päivä";   
      labels[27] = "Ylös, alas, vasemmalle ja oikealle Screen 6 määrittää koordinaatit txt[maantieteellinen localization)"; 
      labels[28] = "Komennot mennä suoraan tiettyyn päivämäärään tai mene tänään";
      labels[29] = "Kuussa ei ole näkyvissä";
      labels[30] = "Kuu näkyvä kaikkina päivinä";
      labels[31] = "Aikavyöhyke";
      labels[32] = "Auringonnousu ";
      labels[33] = "auringonlasku";
      labels[34] = "Ei auringonnousun";
      labels[35] = "Ei auringonlasku";
      labels[36] = "Aurinko ei näy";
      labels[37] = "Aurinko on aina näkyvissä";
      // Slot 38 is the last position any branch writes.
      labels[38] = "Lopeta";

    }
  
  }
  

}
