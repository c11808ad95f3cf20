/*
 * Picks one of six fixed tables of 45 user-interface strings from the device locale and serves
 * entries by numeric id. The constructor reads the microedition.locale property and compares its
 * two-letter prefix against es, pt, fr, de and it. It stores the matching table in a static array,
 * and any other prefix, or any exception during the lookup, falls back to the default table. Each
 * table builder fills the slots in the id order listed in the class comment and puts the
 * application's version attribute into the about text through the stored AppCore. getString then
 * indexes that shared array with a bounds check, so a constructor must run before any lookup.
 */
package br.com.obbetix.progoal;

/**
 * String ids:
 * 0. new game
 * 1. settings
 * 2. instructions
 * 3. high score
 * 4. about
 * 5. credits
 * 6. continue game
 * 7. select
 * 8. quit
 * 9. back
 *
 * 10. vibration
 * 11. sound
 * 12. music
 * 13. on
 * 14. off
 * 15. save
 * 16. Set volume
 *
 * 17. GOAL
 * 18. GoalKeeper
 * 19. Post
 * 20. Wall
 * 21. Pause
 * 22. Goals
 *
 * 23. credits text
 * 24. instructions text
 * 25. about text
 *
 * 26. "5 to continue"
 * 27. "0 to replay"
 *
 * 28. game mode
 * 29. training
 * 30. championship
 * 31. multiplayer
 *
 * 32. difficulty
 * 33. professional
 * 34. amateur
 * 35. penalties
 * 36. free kick
 *
 * 37. Enter your name
 * 38. select your team
 * 39. select opponent team
 *
 * 40. "5 to play"
 * 41. "5 to select"
 * 42. game speed label
 * 43. "- 9 aumenta"
 * 44. "- 7 diminui"
 */

final class LocalizedStrings {

    /**
     * Static, so the reference set in the constructor is shared by every instance. The table
     * builders read the MIDlet-Version attribute through this field.
     */
    private static AppCore midlet;
    /**
     * The table chosen by the most recent construction. getString reads it directly, so it is null
     * until a constructor has run. Each new construction replaces the table for every caller,
     * because the field is static.
     */
    private static String[] strings;


    /**
     * The application object must be usable here because every builder, including the default one
     * used as fallback, calls readAppProperty on it.
     */
    LocalizedStrings(AppCore midlet) {
        // Set before the try block because the builders called below read the version through this
        // field. Setting it after the selection would leave the field unset while they run.
        this.midlet = midlet;

        // The whole selection sits in one try, so any failure while reading the property or
        // building a localized table ends with the default table.
        try {
            // MIDP reports the locale as a language code, optionally followed by a country, such
            // as pt-BR. The property may be absent, in which case getProperty returns null.
            String lang = System.getProperty("microedition.locale");
            // Only the language prefix is compared, so pt-BR and pt-PT both select the Portuguese
            // table, while en-US matches none and reaches the else branch. A null property makes
            // startsWith throw NullPointerException, which the catch below turns into the default
            // table. The two-letter prefixes are all distinct, so the order of these tests does
            // not change the outcome.
            if (lang.startsWith("es")) {
                strings = getSpanishStrings();
            } else if(lang.startsWith("pt")) {
                strings = getPortugueseStrings();
            } else if(lang.startsWith("fr")) {
                strings = getFrenchStrings();
            } else if(lang.startsWith("de")) {
                strings = getGermanStrings();
            } else if(lang.startsWith("it")) {
                strings =  getItalianStrings();
            } else {
                // Reached for every language without its own builder, English locales among them.
                strings = getDefaultStrings();
            }
        } catch (Exception e) {
            // The fallback for any exception raised inside the try. This call sits outside the
            // try, so an exception thrown by the default builder itself leaves the constructor.
            strings = getDefaultStrings();
        }
    }


    /**
     * Returns the requested string in the proper locale
     */
    public final String getString(int id) {
        // Valid ids run from 0 to strings.length - 1, which is 0 to 44 here because every builder
        // allocates 45 slots. For example, id 24 returns the instructions text, while id 45 or -1
        // goes to the else branch.
        if (id >= 0 && id < strings.length) {
            return strings[id];
        } else {
            // For id 45 the message reads "id=45 is out of bounds. max=45". The value shown as max
            // is the array length, one past the largest valid id. The check covers only the range,
            // so a slot a builder left unassigned would come back as null.
            throw new IllegalArgumentException("id=" + id +
                                                " is out of bounds. max=" + strings.length);
        }
    }


    /**
     * Builds the table used for unmatched or unreadable locales. Every builder follows the same
     * steps: allocate 45 slots, fill each index named in the class comment, put the version
     * attribute into the about text, and return a fresh array for the constructor to store.
     */
    private String[] getDefaultStrings() {
        // Size 45 covers ids 0 through 44. A new id needs a larger array in all six builders, or
        // getString will reject it for the locales whose table is still short.
        String[] ret = new String[45];

        // Menu labels for ids 0 to 9, in the order given in the class comment. Callers refer to
        // them only by number, so moving a label to another slot changes what every screen shows.
        ret[0] = "新游戏";
        ret[1] = "设置";
        ret[2] = "介绍";
        ret[3] = "最高分";
        ret[4] = "关于";
        ret[5] = "创作者";
        ret[6] = "继续";
        ret[7] = "Select";
        ret[8] = "退出";
        ret[9] = "返回";

        // settings screen
        ret[10] = "震动";
        // Slots 13 and 14 are the on and off values shown next to the vibration, sound and music
        // toggles in slots 10 to 12.
        ret[11] = "声音";
        ret[12] = "音乐";
        ret[13] = "开";
        ret[14] = "关";
        ret[15] = "保存";
        ret[16] = "选择音量大小";
        
        // Ids 17 to 22 are short in-game labels for a goal, a keeper stop, the post, the wall, the
        // pause state and the goal counter.
        ret[17] = "进球啦！～";
        ret[18] = "扑出";
        ret[19] = "Post";
        ret[20] = "人墙";
        ret[21] = "暂停";
        ret[22] = "进球";

        // credits, instructions and about texts
        final String brNameVersion = midlet.readAppProperty("MIDlet-Version");

        // Credits text with \n separators between entries, kept whole in one slot.
        ret[23] = "程序员: Carlos Mendes\n美工: Paulo Lima\n\nCopyright 2004\n该游戏由ZHTEAM的小明汉化。";

        // Slot 24 is built by repeated += so that the long instructions passage can be written in
        // pieces. The result is one string, and each += creates a new String, a cost paid once per
        // construction.
        ret[24] = "按键介绍: 在游戏中，按键“5”是确定的意思。";
        ret[24] += "按“0”是重放射门动画.\n\n";

        ret[24] += "一球成名是现在手游市场上面现有的最好的射门练习足球游戏，有三种模式:\n";
        ret[24] += "- 专业比赛\n";
        ret[24] += "- 业余比赛\n";
        ret[24] += "- 练习模式\n\n";

        ret[24] += "在练习模式,评分只计算在进球里面. 当你觉得够不够过瘾,去竞争模式,";
        ret[24] += "你的分数,将计入美元,可能增加或减少,这取决于你的准确性.";
        ret[24] += "专业比赛相对于业余比赛可以获得更多的钱. ";
        ret[24] += ".\n\n";

        // The two scoring lists differ only in the awards: amateur gives +10, +40 and +50,
        // professional gives +15, +60 and +80, and the deductions of -20, -15 and -10 are the
        // same. This is display text only, and nothing here computes a score.
        ret[24] += "业余比赛评分:\n";
        ret[24] += "- 球击中门框: +10\n";
        ret[24] += "- 你进一颗球: +40\n";
        ret[24] += "- 你助攻电脑得分: +50\n";
        ret[24] += "- 你射出界: -20\n";
        ret[24] += "- 球击中人墙: -15\n";
        ret[24] += "- 守门员抱住球: -10\n\n";

        ret[24] += "专业比赛评分:\n";
        ret[24] += "- 球击中门框: +15\n";
        ret[24] += "- 你进一颗球: +60\n";
        ret[24] += "- 你助攻电脑得分: +80\n";
        ret[24] += "- 你射出界: -20\n";
        ret[24] += "- 球击中人墙: -15\n";
        ret[24] += "- 守门员抱住球: -10\n\n";

        ret[24] += "游戏指导:\n";
        ret[24] += "在游戏左下角是射门强度.";
        ret[24] += "还是在左面的屏幕,还有另外两个重要";
        ret[24] += "指针:转动的红箭让您确定射门的方向，";
        ret[24] += "高度箭头显示你射门的高度. 右边是风向标,";
        ret[24] += "显示风向.在它下面,显示风力强度.";

        // The version is placed between the label and a newline, so the about screen follows
        // whatever value the application descriptor carries, without code changes.
        ret[25] = "一球成名\nVersion: " + brNameVersion + "\n";
        ret[25] += "Acme Games\n\n";
        ret[25] += "请访问我们:\n";
        ret[25] += "www.acmegames.example";

        // Prompts for continuing and replaying. The digits match the keys described at the start
        // of the instructions text.
        ret[26] = "按5继续";
        ret[27] = "按0重放";

        // game mode strings
        ret[28] = "游戏类型";
        // Ids 29 to 31 are the choices on the game-mode screen headed by id 28.
        ret[29] = "练习";
        ret[30] = "冠军赛";
        ret[31] = "Multiplayer";

        // difficulty select
        ret[32] = "难度";
        ret[33] = "专业";
        ret[34] = "业余";
        ret[35] = "点球";
        ret[36] = "任意球";

        // name entry
        ret[37] = "Enter your name";
        // Team-selection headings for the player's side and for the opponent.
        ret[38] = "选择你的球队";
        ret[39] = "选择对手球队";

        // misc texts
        ret[40] = "按5开始游戏";
        ret[41] = "按5来确定";

        // Slot 44 is assigned before slot 43. The order has no effect because each index is
        // written on its own, and the ids stay 43 for the 9 key and 44 for the 7 key as the class
        // comment lists them.
        ret[42] = "游戏速度:";
        ret[44] = "- 7 减速";
        ret[43] = "-9 加速";


        // A new array is returned on every call, so two constructions never share one table
        // object.
        return ret;
    }


    /**
     * Portuguese table, chosen for locales starting with pt. It uses the same 45-slot layout as
     * the default, so any id resolves to the matching label whichever builder ran.
     */
    private String[] getPortugueseStrings() {
        String[] ret = new String[45];

        ret[0] = "Novo Jogo";
        ret[1] = "Configurações";
        ret[2] = "Instruções";
        ret[3] = "Recordes";
        ret[4] = "Sobre";
        ret[5] = "Créditos";
        ret[6] = "Continuar";
        ret[7] = "Selecionar";
        ret[8] = "Sair";
        ret[9] = "Voltar";

        // settings screen
        ret[10] = "Vibração";
        ret[11] = "Som";
        ret[12] = "Música";
        ret[13] = "Ligado";
        ret[14] = "Desligado";
        ret[15] = "Salvar";
        ret[16] = "Selecione volume";
        
        ret[17] = "GOOOL";
        ret[18] = "Goleiro";
        ret[19] = "Trave";
        ret[20] = "Barreira";
        ret[21] = "Pausa";
        ret[22] = "Gols";

        // credits, instructions and about texts
        final String brNameVersion = midlet.readAppProperty("MIDlet-Version");

        ret[23] = "Programador: Carlos Mendes\nArtista: Paulo Lima\n\nCopyright 2004\nAcme Games";

        // Names keys 5 and 0, the same keys used by the prompts in slots 26, 27, 40 and 41.
        ret[24] = "Importante: <5> no teclado do seu celular é a tecla principal que você tem que pressionar durante o jogo. ";
        ret[24] += "Pressione <0> para rever o último chute dado.\n\n";

        ret[24] += "ProGoal, o melhor jogo de futebol Java-ME no mercado, possui três modos de jogo:\n";
        ret[24] += "- Competição Profissional\n";
        ret[24] += "- Competição Amadora\n";
        ret[24] += "- Treino\n\n";

        ret[24] += "No modo de treino, sua pontuação é contada apenas em gols. Depois de treinar o suficiente, vá para o modo de ";
        ret[24] += "Competição, onde sua pontuação, agora contada em dólares, pode aumentar ou diminuir, dependendo da sua destreza. ";
        ret[24] += "Profissionais ganham mais dinheiro que amadores, porém o jogo no modo Profissional requer mais habilidade. ";
        // The two literals joined with + inside this one += form a single append to slot 24.
        ret[24] += "Na tabela de pontuação abaixo, a diminuição dos pontos é indicada com um menos (-) antes dos números, e " +
                   "o aumento com um sinal de mais (+).\n\n";

        ret[24] += "Pontuação competição Amadora:\n";
        ret[24] += "- Bola bate na trave: +10\n";
        ret[24] += "- Você faz um gol: +40\n";
        ret[24] += "- Você cruza a bola para o atacante e ele faz o gol: +50\n";
        ret[24] += "- Você joga a bola pra fora: -20\n";
        ret[24] += "- A bola bate na barreira: -15\n";
        ret[24] += "- Goleiro pega a bola: -10\n\n";

        ret[24] += "Pontuação competição Profissional:\n";
        ret[24] += "- Bola bate na trave: +15\n";
        ret[24] += "- Você faz um gol: +60\n";
        ret[24] += "- Você cruza a bola para o atacante e ele faz o gol: +80\n";
        ret[24] += "- Você joga a bola pra fora: -20\n";
        ret[24] += "- A bola bate na barreira: -15\n";
        ret[24] += "- Goleiro pega a bola: -10\n\n";

        ret[24] += "游戏指导:\n";
        ret[24] += "A barra vertical à sua esquerda permite você definir a força do chute. ";
        ret[24] += "Ainda no lado esquerdo da tela, existem mais outros 2 indicadores importantes: ";
        ret[24] += "a seta vermelha que se movimenta sobre um campo em miniatura, permitindo você selecionar ";
        ret[24] += "a direção do seu chute, e a seta de altura que aparece depois de escolhida a direção. A sua direita ";
        ret[24] += "está uma seta que indica a direção do vento. Abaixo disso, uma barra que indica a força do vento.";

        // Same version lookup as in the other builders. Each builder reads the attribute again
        // instead of sharing one read.
        ret[25] = "ProGoal\nVersão: " + brNameVersion + "\n";
        ret[25] += "Acme Games\n\n";
        ret[25] += "Visite:\n";
        ret[25] += "www.acmegames.example";

        ret[26] = "5 para continuar";
        ret[27] = "0 para replay";

        // game mode strings
        ret[28] = "Tipo de jogo";
        ret[29] = "Treino";
        ret[30] = "Campeonato";
        ret[31] = "Multijogador";

        // difficulty select
        ret[32] = "Dificuldade";
        ret[33] = "Profissional";
        ret[34] = "Amador";
        ret[35] = "Pênaltis";
        ret[36] = "Faltas";

        // name entry
        ret[37] = "Digite o seu nome";
        ret[38] = "Selecione seu time";
        ret[39] = "Selecione seu adversário";

        // misc texts
        ret[40] = "5 para jogar";
        ret[41] = "5 para selecionar";

        // Labels 42 to 44 belong together: 42 heads the speed setting, and 43 and 44 describe keys
        // 9 and 7, which raise and lower it.
        ret[42] = "Velocidade: ";
        ret[44] = "- 7 diminui";
        ret[43] = "- 9 aumenta";

        // Handed back to the constructor, which stores it in the static field for getString.
        return ret;
    }


    /**
     * German table, chosen for locales starting with de. It follows the same slot layout and
     * version step as the other builders.
     */
    private String[] getGermanStrings() {
        String[] ret = new String[45];

        ret[0] = "Neues Spiel";
        ret[1] = "Konfigurieren";
        ret[2] = "Anweisungen";
        ret[3] = "Highscore";
        ret[4] = "关于";
        ret[5] = "Produzenten";
        ret[6] = "Spiel fortsetzen";
        ret[7] = "Auswählen";
        ret[8] = "Beenden";
        ret[9] = "Zurück";

        // settings screen
        ret[10] = "震动";
        ret[11] = "声音";
        ret[12] = "Musik";
        ret[13] = "Ein";
        ret[14] = "Aus";
        ret[15] = "Speichern";
        ret[16] = "wählen Sie Klangvolumen vor";

        ret[17] = "Tor";
        ret[18] = "Torwart";
        ret[19] = "Pfosten";
        ret[20] = "Mauer";
        ret[21] = "Spiel unterbrochen";
        ret[22] = "Toren";

        // credits, instructions and about texts
        final String brNameVersion = midlet.readAppProperty("MIDlet-Version");

        ret[23] = "程序员: Carlos Mendes\n美工: Paulo Lima\n\nCopyright 2004\nZHTEAM的小明汉化";

        // The instructions again start with the roles of keys 5 and 0 before describing the modes
        // and scoring.
        ret[24] = "Wichtig: Die Taste <5> Ihres Mobiltelefons ist die Hauptfunktionstaste dieses Spieles. ";
        ret[24] += "Mit der Taste <0> können Sie sich Wiederholungen Ihrer Schüsse ansehen.\n\n";

        ret[24] += "ProGoal, das beste Java-ME Fussballspiel auf dem Markt, besitzt drei Spielmodi:\n";
        ret[24] += "- Profi-Turnier\n";
        ret[24] += "- Amateur-Turnier\n";
        ret[24] += "- Training\n\n";

        ret[24] += "Im Trainingsmodus werden die Punkte nur nach Toren gezählt. Wenn Sie sich sicher genug fühlen," +
                   "wechseln Sie in den Turniermodus. ";
        ret[24] += "Hier werden Ihre Punkte nun in Dollars gezählt und ihr Punktestand kann ZU- oder ABNEHMEN, je nach Ihrer Treffergenauigkeit. ";
        ret[24] += "Profis verdienen mehr Geld, als Amateure. In den folgenden Tabellen wird die Zu- bzw. " +
                   "Abnahme der Punkte mit (+) und (-) Zeichen vor den Zahlen markiert. \n\n";

        // Same award and deduction values as the other tables, so a change to scoring text needs
        // the same edit in all six builders.
        ret[24] += "Amateur-Turnier Punkte:\n";
        ret[24] += "- Ball trifft den Pfosten: +10\n";
        ret[24] += "- Sie schiessen ein Tor: +40\n";
        ret[24] += "- Sie assistieren dem KI-Spieler und er schießt ein Tor: +50\n";
        ret[24] += "- Sie schiessen den Ball ins Aus: -20\n";
        ret[24] += "- Ball trifft die Mauer: -15\n";
        ret[24] += "- Torwart hält den Ball: -10\n\n";

        ret[24] += "Profi-Turnier Punkte:\n";
        ret[24] += "- Ball trifft den Pfosten: +15\n";
        ret[24] += "- Sie schiessen ein Tor: +60\n";
        ret[24] += "- Sie assistieren dem KI-Spieler und er schießt ein Tor: +80\n";
        ret[24] += "- Sie schiessen den Ball ins Aus: -20\n";
        ret[24] += "- Ball trifft die Mauer: -15\n";
        ret[24] += "- Torwart hält den Ball: -10\n\n";

        ret[24] += "游戏指导:\n";
        ret[24] += "Mit der vertikalen Anzeige auf der linken Seite bestimmen Sie die Stärke des Schusses. ";
        ret[24] += "Ebenfalls auf der linken Seite des Bildschirms sind zwei weitere wichtige Indikatoren: " +
                   "Der über ein Miniaturfeld wandernde rote Pfeil, welcher Ihnen erlaubt die Schussrichtung festzulegen, " +
                   "sowie der Höhenpfeil, welcher sofort nach Festlegung der Schussrichtung erscheint. ";
        ret[24] += "Auf der rechten Seite befindet sich der Windpfeil, welcher die Windstärke angibt. " +
                   "Darunter sehen Sie eine Anzeige der Windstärke.";

        // The about header for this locale, with the version placed on the first line.
        ret[25] = "一球成名\nVersion: " + brNameVersion + "\n";
        ret[25] += "Acme Games\n\n";
        ret[25] += "Website:\n";
        ret[25] += "www.acmegames.example";

        ret[26] = "5 spielen";
        ret[27] = "0 Szene wiederholen";

        // game mode strings
        ret[28] = "Spielart";
        ret[29] = "Training";
        ret[30] = "Turnier";
        ret[31] = "Mehrere Spieler";

        // difficulty select
        ret[32] = "Schwierigkeit";
        ret[33] = "Profi";
        ret[34] = "业余";
        ret[35] = "点球";
        ret[36] = "Freistoß";

        // name entry
        ret[37] = "Name eingeben";
        ret[38] = "Ihre Fußballmannschaft";
        ret[39] = "entgegengesetzte Mannschaft";

        // misc texts
        ret[40] = "5 : spielen";
        ret[41] = "5 : select";

        ret[42] = "Spielgeschwindigkeit :";
        ret[44] = "- 7 verringern";
        ret[43] = "- 9 erhöhen";

        // Every slot from 0 to 44 is assigned before this return.
        return ret;
    }

    /**
     * Italian table, chosen for locales starting with it.
     */
    private String[] getItalianStrings() {
        String[] ret = new String[45];

        ret[0] = "Nuova partita";
        ret[1] = "Configurare";
        ret[2] = "Istruzioni";
        ret[3] = "Record";
        ret[4] = "关于";
        ret[5] = "Ringraziamenti";
        ret[6] = "Riprendi partita";
        ret[7] = "Selezionare";
        ret[8] = "Uscire";
        ret[9] = "Indietro";

        // settings screen
        ret[10] = "Vibrazione";
        ret[11] = "Suono";
        ret[12] = "Musica";
        ret[13] = "Attivato";
        ret[14] = "Disattivato";
        ret[15] = "Salva";
        ret[16] = "Selezioni il volume";
        
        ret[17] = "RETE";
        ret[18] = "Portiere";
        ret[19] = "Quasi!";
        ret[20] = "Muro";
        ret[21] = "fatto pausa";
        ret[22] = "Reti";

        // credits, instructions and about texts
        final String brNameVersion = midlet.readAppProperty("MIDlet-Version");

        ret[23] = "程序员: Carlos Mendes\n美工: Paulo Lima\n\nCopyright 2004\n该游戏由ZHTEAM的小明汉化。";

        // Slot 24 is started with = and then extended with +=. Starting with += would prepend the
        // text "null", because the slot is still null at that point.
        ret[24] = " Importante : Premere sulla tastiera del cellulare <5> come tasto principale durante il gioco. " +
                  "Si puó anche premere tasto <0> per visualizzare la ripetizione del lancio effettuato.\n\n";

        ret[24] += " ProGoal, il miglior gioco di calcio in JAVA-ME  sul mercato, possiede tre modi di gioco diversi:\n";
        ret[24] += "     - Competizione professionale\n";
        ret[24] += "     - Competizione amateur\n";
        ret[24] += "     - Modo allenamento\n\n";

        ret[24] += " Nel modo allenamento, il punteggio si calcola con i gol effettuati. Una volta si sostenga che si sia allenato suficientemente, si puó passare al modo Competizione. " +
                "In questo modo di gioco, il punteggio si realizza in dollari dipendendo dalle abilitá dimostrate. " + 
                "Nel modo di Competizione Professionale si ottengono piú dollari che nel modo Amateur per la stessa azione realizzata." +
                " Parallelamente, un’ azione fallita si calcola negativamente, diminuendo la somma vinta anteriormente." +
                " Nella tavola sotto  la diminuzione dei punti s’indica con il segno meno (-), e un guadagno positivo con il segno  piú (+).\n\n";

        // List items in this table are indented with spaces followed by a \t character, unlike the
        // default table.
        ret[24] += " Punteggio modo Competizione Amateur:\n\n";
        ret[24] += "     -\tIl pallone urta contro porteria: +10\n";
        ret[24] += "     -\tGol: +40\n";
        ret[24] += "     -\tAssistenza ad un giocatore chi effettua un gol: +50\n";
        ret[24] += "     -\tLancio fuori : -20\n";
        ret[24] += "     -\tUrto pallone contro muro: -15\n";
        ret[24] += "     -\tPortiere ferma un lancio : -10\n\n";

        ret[24] += " Punteggio modo Competizione Professionale:\n";
        ret[24] += "     -\tIl pallone urta contro porteria: +15\n";
        ret[24] += "     -\tGol: +60\n";
        ret[24] += "     -\tAssistenza ad un giocatore chi effettua un gol: +80\n";
        ret[24] += "     -\tLancio fuori : -20\n";
        ret[24] += "     -\tUrto pallone contro muro: -15\n";
        ret[24] += "     -\tPortiere ferma un lancio : -10\n\n";

        ret[24] += " Schermo:\n\n";
        ret[24] += " La sbarra verticale sulla sinistra indica la forza del lancio. Ancora sulla sinistra dello schermo" +
                " si trovano due segnali importanti: La freccia rossa ruotando su un campo di gioco in miniatura indica" + 
                " la direzione del lancio, mentre che la freccia dell’altezza si mostra solo dopo si abbia scelto la direzione del lancio.\n";
        ret[24] += " Sulla destra si trova la freccia che indica la direzione del vento. Sotto, una sbarra sta ad indicate la forza del vento.\n";

        // The about header combines the game name with the version read above.
        ret[25] = "ProGoal\nVersione: " + brNameVersion + "\n";
        ret[25] += "Acme Games\n\n";
        ret[25] += "visitili al ";
        ret[25] += "www.acmegames.example";

        ret[26] = "5 per continuare";
        ret[27] = "0 per vedere il replay";

        // game mode strings
        ret[28] = "modo di gioco";
        ret[29] = "allenamento";
        ret[30] = "competizione";
        ret[31] = "multiplayer";

        // difficulty select
        ret[32] = "difficoltà";
        ret[33] = "professionale";
        ret[34] = "amateur";
        ret[35] = "点球";
        ret[36] = "任意球";

        // name entry
        ret[37] = "Enter your name";
        ret[38] = "selezioni la tua squadra";
        ret[39] = "selezioni la squadra avversaria";

        // misc texts
        ret[40] = "5: giocare";
        ret[41] = "5: selezionare";

        ret[42] = "Velocita del gioco:";
        ret[44] = "- 7 abbassare";
        ret[43] = "- 9 aumentare";

        // Returned to the constructor like every other table.
        return ret;
    }

    /**
     * French table, chosen for locales starting with fr.
     */
    private String[] getFrenchStrings() {
        String[] ret = new String[45];

        ret[0] = "Nouvelle partie";
        ret[1] = "Options";
        ret[2] = "介绍";
        ret[3] = "Meilleur score";
        ret[4] = "Infos";
        ret[5] = "Crédits";
        ret[6] = "Continuer";
        ret[7] = "Selectioner";
        ret[8] = "Sortir";
        ret[9] = "Précédant";

        // settings screen
        ret[10] = "震动";
        ret[11] = "Son";
        ret[12] = "Musique";
        ret[13] = "Activé";
        ret[14] = "Desactivé";
        ret[15] = "Enregistrer";
        ret[16] = "Volume";
        
        ret[17] = "But";
        ret[18] = "Gardien";
        ret[19] = "Poteau";
        ret[20] = "Mur";
        ret[21] = "Pause";
        ret[22] = "Buts";

        // credits, instructions and about texts
        final String brNameVersion = midlet.readAppProperty("MIDlet-Version");

        ret[23] = "Programmation: Carlos Mendes\nArt: Paulo Lima\n\nCopyright 2004\nAcme Games";

        // As in the Italian table, the first piece is assigned with = and later pieces are
        // appended with +=.
        ret[24] = "    Important: la touche <5> de votre portable c'est la touche principale pendant ce jeu. " +
                  "La touche <0> sera aussi utilisée pour revoir une scene que vous avez bien aimé.\n\n";

        ret[24] += "   ProGoal, le meuilleur jeu de foot en Java-ME du marché nous offre trois differents modalités:\n";
        ret[24] += "       -\tchampionnat professionnel\n";
        ret[24] += "       -\tchampionnat amateur\n";
        ret[24] += "       -\tentrainement\n\n";

        ret[24] += "   Dans le mode 'entrainement', on ne marque que la quantité de buts. En mode championnat, par contre, " +
                "on peut faire de l'argent quand on marque des buts et paie quand on ne le marque pas.\n";
        ret[24] += "   En championnat professionnel, on fait plus d'argent qu'en mode amateur. Au dessous, il est montré combien d'argent on peu faire (+) ou perdre (-).\n\n";

        ret[24] += "   Ponctuation en 'championnat amateur' :\n";
        ret[24] += "       -\tLe ballon frappe le poteau : +10\n";
        ret[24] += "       -\tMarquer un but : +40\n";
        ret[24] += "       -\tPasser le ballon a un autre joueur qui marque un but : +50\n";
        ret[24] += "       -\tLancer le ballon hors : -20\n";
        ret[24] += "       -\tBallon frappe contre le mur : -15\n";
        ret[24] += "       -\tLe gardien prend le ballon : -10\n\n";

        ret[24] += "   Ponctuation en 'championnat professionnel' :\n";
        ret[24] += "       -\tLe ballon frappe le poteau : +15\n";
        ret[24] += "       -\tMarquer un but : +60\n";
        ret[24] += "       -\tPasser le ballon a un autre joueur qui marque un but : +80\n";
        ret[24] += "       -\tLancer le ballon hors : -20\n";
        ret[24] += "       -\tBallon frappe contre le mur : -15\n";
        ret[24] += "       -\tLe gardien prend le ballon : -10\n\n";

        ret[24] += "   Interface :\n";
        ret[24] += "   La barre vertical a gauche vous permet definir la force du lancement. " +
                "Aussi a gauche, il y a deux indicateurs importants: Une fleche rouge qui indique la direction du lancement et, apres " +
                "choisir la direction, il apparait une fleche pour indiquer l'hauteur.\n";
        ret[24] += "   A droite une fleche grosse indique la direction du vent. Au dessous de cette fleche il y a une barre horizontale qui indique l'intensité du vent.\n\n";

        // The version line follows the same pattern as in the other builders.
        ret[25] = "一球成名\nVersion: " + brNameVersion + "\n";
        ret[25] += "Acme Games\n\n";
        ret[25] += "Naviguez sur notre site:\n";
        ret[25] += "www.acmegames.example";

        ret[26] = "5 continuer";
        ret[27] = "0 revoir scene";

        // game mode strings
        ret[28] = "Modalité";
        ret[29] = "Entrainement";
        ret[30] = "Championnat";
        ret[31] = "Multiplayer";

        // difficulty select
        ret[32] = "Dificulté";
        ret[33] = "Professionnel";
        ret[34] = "业余";
        ret[35] = "点球";
        ret[36] = "任意球";

        // name entry
        ret[37] = "Veuillez taper votre nom ";
        ret[38] = "Choisissez votre equipe ";
        ret[39] = "Choisissez votre adversaire ";

        // misc texts
        ret[40] = "5: jouer";
        ret[41] = "5: selectioner";

        ret[42] = "Vitesse du jeu :";
        // Trailing spaces in slots 43 and 44 are part of the stored text and are returned
        // unchanged by getString.
        ret[44] = "- 7 baisser ";
        ret[43] = "- 9 augmenter ";

        return ret;
    }

    /**
     * Spanish table. It is tested first in the constructor's chain, but because each prefix is a
     * distinct two-letter code, its position there does not decide the outcome.
     */
    private String[] getSpanishStrings() {
        String[] ret = new String[45];

        ret[0] = "Nuevo partido";
        ret[1] = "Opciones";
        ret[2] = "Instrucciones";
        ret[3] = "Recordes";
        ret[4] = "Sobre";
        ret[5] = "Creditos";
        ret[6] = "Continuar";
        ret[7] = "Selecionar";
        ret[8] = "Salir";
        ret[9] = "Volver";

        // settings screen
        ret[10] = "Vibracion";
        ret[11] = "Sonido";
        ret[12] = "Musica";
        ret[13] = "Activado";
        ret[14] = "Desactivado";
        ret[15] = "Grabar";
        ret[16] = "Volumen";
        
        ret[17] = "Gol";
        ret[18] = "Portero";
        ret[19] = "Poste";
        ret[20] = "Muro";
        ret[21] = "Pausa";
        ret[22] = "Goles";

        // credits, instructions and about texts
        final String brNameVersion = midlet.readAppProperty("MIDlet-Version");

        ret[23] = "Programador: Carlos Mendes\nArtista: Paulo Lima\n\nCopyright 2004\nAcme Games";

        // The opening paragraph of the instructions covers keys 5 and 0, as in the other tables.
        ret[24] = "    Importante:<5>en el teclado de su móvil es la tecla principal que debe pulsar durante el juego. " +
                  "Puede también presionar <0> para visualizar la repetición de sus tiros.\n\n";

        ret[24] += "   ProGoal, el mejor juego de fútbol en formato Java-ME del mercado le ofrece tres modos diferentes de juego:\n";
        ret[24] += "       -\tcompetición profesional\n";
        ret[24] += "       -\tcompetición aficionado\n";
        ret[24] += "       -\tentrenamiento\n\n";

        ret[24] += "   En el modo 'entrenamiento', se puntuarán sólo los goles marcados. Cuando considere que ha entrenado suficientemente, " +
                "puede cambiar a modo 'competición'. En este modo, se puntuará en dólares, aumentando o disminuyendo sus ganancias " +
                "dependiendo de sus habilidades.\n";
        ret[24] += "   En nivel de competición profesional se la cantidad percibida será mayor que en modo aficionado. " +
                "En las tablas de puntuación abajo descritas, la disminución de sus ganancias se identifica con un signo de 'menos' (-) antes de la cantidad, y el aumento con el signo de 'más' (+).\n\n";

        // The amateur list, followed by the professional list with the higher awards.
        ret[24] += "   Puntuación nivel 'competición Aficionado':\n";
        ret[24] += "       -\tBalón golpea el poste : +10\n";
        ret[24] += "       -\tMarcar un gol: +40\n";
        ret[24] += "       -\tPase del balón a otro jugador que marca gol: +50\n";
        ret[24] += "       -\tLanzar un balón fuera : -20\n";
        ret[24] += "       -\tBalón golpea el muro : -15\n";
        ret[24] += "       -\tEl portero para el balón : -10\n\n";

        ret[24] += "   Puntuación para el nivel 'competición Profesional':\n";
        ret[24] += "       -\tBalón golpea el poste : +15\n";
        ret[24] += "       -\tMarcar un gol: +60\n";
        ret[24] += "       -\tPase del balón a otro jugador que marca gol: +80\n";
        ret[24] += "       -\tLanzar un balón fuera : -20\n";
        ret[24] += "       -\tBalón golpea el muro : -15\n";
        ret[24] += "       -\tEl portero para el balón : -10\n\n";

        ret[24] += "   Indicadores en la Pantalla:\n";
        ret[24] += "   La barra vertical  a su izquierda le permite definir la fuerza del lanzamiento. " +
                "A su izquierda también encontrará dos indicadores importantes: La flecha roja sobre un campo de juego en " +
                "miniatura permite definir la dirección de su lanzamiento y la flecha de altura que aparece una vez se ha escogido la dirección del lanzamiento.\n";
        ret[24] += "   En la parte derecha se encuadra la fecha indicadora del la dirección del viento. Bajo ésta, una barra que indica la fuerza del viento.\n\n";


        ret[25] = "一球成名\nVersion: " + brNameVersion + "\n";
        ret[25] += "Acme Games\n\n";
        ret[25] += "Visitenos:\n";
        ret[25] += "www.acmegames.example";

        ret[26] = "5 continuar";
        ret[27] = "0 rever";

        // game mode strings
        ret[28] = "Modo de juego";
        ret[29] = "Entrenamiento";
        ret[30] = "Campeonato";
        ret[31] = "Multiplayer";

        // difficulty select
        ret[32] = "Dificuldad";
        ret[33] = "Profesional";
        ret[34] = "Aficionado";
        ret[35] = "点球";
        ret[36] = "任意球";

        // name entry
        ret[37] = "Escribe tu nombre";
        ret[38] = "Seleciona tu equipo";
        ret[39] = "Seleciona adversario";

        // misc texts
        ret[40] = "5: jugar";
        ret[41] = "5: selecionar";

        // The embedded \n splits this speed label over two lines, which no other table does for
        // slot 42.
        ret[42] = "Velocidad \n del juego :";
        ret[44] = "- 7 bajar ";
        ret[43] = "- 9 aumentar ";

        // All 45 slots are filled by this point, so every id that getString accepts returns a
        // label.
        return ret;
    }
}
