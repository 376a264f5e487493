/*
 * Builds and holds a table of shared Property objects, one slot per property number from 0 to 343.
 * A concrete subclass supplies each object through makeSingleSharedInstance.
 * populateSharedProperties walks a hard-coded list of numbers in ascending order. For each number
 * it stores the returned object in the slot of the same number and then calls setReadOnly(true) on
 * it. Numbers for which the subclass returns null, and numbers the list never visits, leave their
 * slots null. The table is filled only when populateSharedProperties is called; until then every
 * slot holds the null the array was created with.
 */
package ibex4.properties;

/**
 * Abstract, so a subclass must implement makeSingleSharedInstance, and that implementation alone
 * decides what Property object, if any, each number gets. The base class owns only the storage and
 * the fixed order of filling and locking. _sharedProperties is created with every slot null when
 * the object is constructed. It is protected and not final, so subclasses may read or replace
 * single slots or the whole array. The factory is called from populateSharedProperties rather than
 * from a constructor. Subclass fields are therefore already initialized when it runs, provided
 * populateSharedProperties is called after construction.
 */
public abstract class BasePropertyFactory {
	/**
	 * Shared instances of Property, indexed by property number.<br>
	 * Each one is made read-only once it has been created.
	 */
	protected Property[] _sharedProperties = new Property[344];

	/**
	 * Fills the table in one pass. For each listed number n it calls makeSingleSharedInstance(n)
	 * and stores the result in slot n. If that result is non-null, it calls setReadOnly(true) on
	 * the object now in slot n. Every step is written out with a literal index rather than a loop,
	 * so the set of numbers filled is exactly the set of numbers that appear below; no bounds or
	 * gaps are computed. Nothing is returned, and callers read the results through
	 * _sharedProperties. It must run before any code expects a slot to hold an object, since the
	 * array starts out all null.
	 */
	public void populateSharedProperties() {
		// Index 0 is never assigned here, so slot 0 keeps whatever it held before this call, which
		// is null on a fresh object. The run that starts here is contiguous from 1 through 231:
		// 231 calls in a row with no number skipped. For each one, the value stored is exactly
		// what the subclass returned, with no check other than the null test on the following
		// line.
		_sharedProperties[1] = makeSingleSharedInstance(1);
		// The null test is what lets a subclass decline a number. Returning null leaves the slot
		// null and skips setReadOnly, which would otherwise throw a NullPointerException on the
		// null reference and abort the whole fill. Example: if makeSingleSharedInstance(1) returns
		// null, slot 1 is null after this line and the method moves on to number 2. If it returns
		// an object p, slot 1 holds p and p.setReadOnly(true) is called once. The test reads the
		// slot just written, not a local, so it always checks the value actually stored.
		if (_sharedProperties[1] != null) _sharedProperties[1].setReadOnly(true);
		_sharedProperties[2] = makeSingleSharedInstance(2);
		if (_sharedProperties[2] != null) _sharedProperties[2].setReadOnly(true);
		_sharedProperties[3] = makeSingleSharedInstance(3);
		if (_sharedProperties[3] != null) _sharedProperties[3].setReadOnly(true);
		_sharedProperties[4] = makeSingleSharedInstance(4);
		if (_sharedProperties[4] != null) _sharedProperties[4].setReadOnly(true);
		_sharedProperties[5] = makeSingleSharedInstance(5);
		if (_sharedProperties[5] != null) _sharedProperties[5].setReadOnly(true);
		_sharedProperties[6] = makeSingleSharedInstance(6);
		if (_sharedProperties[6] != null) _sharedProperties[6].setReadOnly(true);
		_sharedProperties[7] = makeSingleSharedInstance(7);
		if (_sharedProperties[7] != null) _sharedProperties[7].setReadOnly(true);
		_sharedProperties[8] = makeSingleSharedInstance(8);
		if (_sharedProperties[8] != null) _sharedProperties[8].setReadOnly(true);
		_sharedProperties[9] = makeSingleSharedInstance(9);
		if (_sharedProperties[9] != null) _sharedProperties[9].setReadOnly(true);
		// Calls run strictly in the written order. While makeSingleSharedInstance(10) is
		// executing, slots 1 through 9 already hold their final objects, each already passed to
		// setReadOnly(true) when non-null. Slot 10 and every later slot still hold their earlier
		// contents. A subclass that reads _sharedProperties from inside makeSingleSharedInstance
		// can rely only on lower numbers from this list having been filled in the current pass.
		_sharedProperties[10] = makeSingleSharedInstance(10);
		if (_sharedProperties[10] != null) _sharedProperties[10].setReadOnly(true);
		_sharedProperties[11] = makeSingleSharedInstance(11);
		if (_sharedProperties[11] != null) _sharedProperties[11].setReadOnly(true);
		_sharedProperties[12] = makeSingleSharedInstance(12);
		if (_sharedProperties[12] != null) _sharedProperties[12].setReadOnly(true);
		_sharedProperties[13] = makeSingleSharedInstance(13);
		if (_sharedProperties[13] != null) _sharedProperties[13].setReadOnly(true);
		_sharedProperties[14] = makeSingleSharedInstance(14);
		if (_sharedProperties[14] != null) _sharedProperties[14].setReadOnly(true);
		_sharedProperties[15] = makeSingleSharedInstance(15);
		if (_sharedProperties[15] != null) _sharedProperties[15].setReadOnly(true);
		_sharedProperties[16] = makeSingleSharedInstance(16);
		if (_sharedProperties[16] != null) _sharedProperties[16].setReadOnly(true);
		_sharedProperties[17] = makeSingleSharedInstance(17);
		if (_sharedProperties[17] != null) _sharedProperties[17].setReadOnly(true);
		_sharedProperties[18] = makeSingleSharedInstance(18);
		if (_sharedProperties[18] != null) _sharedProperties[18].setReadOnly(true);
		_sharedProperties[19] = makeSingleSharedInstance(19);
		if (_sharedProperties[19] != null) _sharedProperties[19].setReadOnly(true);
		_sharedProperties[20] = makeSingleSharedInstance(20);
		if (_sharedProperties[20] != null) _sharedProperties[20].setReadOnly(true);
		_sharedProperties[21] = makeSingleSharedInstance(21);
		if (_sharedProperties[21] != null) _sharedProperties[21].setReadOnly(true);
		_sharedProperties[22] = makeSingleSharedInstance(22);
		if (_sharedProperties[22] != null) _sharedProperties[22].setReadOnly(true);
		_sharedProperties[23] = makeSingleSharedInstance(23);
		if (_sharedProperties[23] != null) _sharedProperties[23].setReadOnly(true);
		_sharedProperties[24] = makeSingleSharedInstance(24);
		if (_sharedProperties[24] != null) _sharedProperties[24].setReadOnly(true);
		// Calling populateSharedProperties a second time asks the subclass again for every listed
		// number and overwrites each slot with the new result, even when the new result is null.
		// Objects from the first pass are not touched again. Anything else holding a reference to
		// one of them keeps an object that had setReadOnly(true) applied, while the table now
		// points at the newer one. Slots the list skips are never overwritten, so they keep
		// whatever was put there by other means.
		_sharedProperties[25] = makeSingleSharedInstance(25);
		if (_sharedProperties[25] != null) _sharedProperties[25].setReadOnly(true);
		_sharedProperties[26] = makeSingleSharedInstance(26);
		if (_sharedProperties[26] != null) _sharedProperties[26].setReadOnly(true);
		_sharedProperties[27] = makeSingleSharedInstance(27);
		if (_sharedProperties[27] != null) _sharedProperties[27].setReadOnly(true);
		_sharedProperties[28] = makeSingleSharedInstance(28);
		if (_sharedProperties[28] != null) _sharedProperties[28].setReadOnly(true);
		_sharedProperties[29] = makeSingleSharedInstance(29);
		if (_sharedProperties[29] != null) _sharedProperties[29].setReadOnly(true);
		_sharedProperties[30] = makeSingleSharedInstance(30);
		if (_sharedProperties[30] != null) _sharedProperties[30].setReadOnly(true);
		_sharedProperties[31] = makeSingleSharedInstance(31);
		if (_sharedProperties[31] != null) _sharedProperties[31].setReadOnly(true);
		_sharedProperties[32] = makeSingleSharedInstance(32);
		if (_sharedProperties[32] != null) _sharedProperties[32].setReadOnly(true);
		_sharedProperties[33] = makeSingleSharedInstance(33);
		if (_sharedProperties[33] != null) _sharedProperties[33].setReadOnly(true);
		_sharedProperties[34] = makeSingleSharedInstance(34);
		if (_sharedProperties[34] != null) _sharedProperties[34].setReadOnly(true);
		_sharedProperties[35] = makeSingleSharedInstance(35);
		if (_sharedProperties[35] != null) _sharedProperties[35].setReadOnly(true);
		_sharedProperties[36] = makeSingleSharedInstance(36);
		if (_sharedProperties[36] != null) _sharedProperties[36].setReadOnly(true);
		_sharedProperties[37] = makeSingleSharedInstance(37);
		if (_sharedProperties[37] != null) _sharedProperties[37].setReadOnly(true);
		_sharedProperties[38] = makeSingleSharedInstance(38);
		if (_sharedProperties[38] != null) _sharedProperties[38].setReadOnly(true);
		_sharedProperties[39] = makeSingleSharedInstance(39);
		if (_sharedProperties[39] != null) _sharedProperties[39].setReadOnly(true);
		_sharedProperties[40] = makeSingleSharedInstance(40);
		if (_sharedProperties[40] != null) _sharedProperties[40].setReadOnly(true);
		_sharedProperties[41] = makeSingleSharedInstance(41);
		if (_sharedProperties[41] != null) _sharedProperties[41].setReadOnly(true);
		_sharedProperties[42] = makeSingleSharedInstance(42);
		if (_sharedProperties[42] != null) _sharedProperties[42].setReadOnly(true);
		_sharedProperties[43] = makeSingleSharedInstance(43);
		if (_sharedProperties[43] != null) _sharedProperties[43].setReadOnly(true);
		_sharedProperties[44] = makeSingleSharedInstance(44);
		if (_sharedProperties[44] != null) _sharedProperties[44].setReadOnly(true);
		// If makeSingleSharedInstance throws, the exception leaves populateSharedProperties at
		// once and nothing after that step runs. Example: an exception while making number 45
		// leaves slots 1 through 44 filled and locked. Slot 45 and every later slot keep the
		// values they had before the call, which on a first call is null. There is no catch or
		// cleanup here, so the caller is left with a partly filled table.
		_sharedProperties[45] = makeSingleSharedInstance(45);
		if (_sharedProperties[45] != null) _sharedProperties[45].setReadOnly(true);
		_sharedProperties[46] = makeSingleSharedInstance(46);
		if (_sharedProperties[46] != null) _sharedProperties[46].setReadOnly(true);
		_sharedProperties[47] = makeSingleSharedInstance(47);
		if (_sharedProperties[47] != null) _sharedProperties[47].setReadOnly(true);
		_sharedProperties[48] = makeSingleSharedInstance(48);
		if (_sharedProperties[48] != null) _sharedProperties[48].setReadOnly(true);
		_sharedProperties[49] = makeSingleSharedInstance(49);
		if (_sharedProperties[49] != null) _sharedProperties[49].setReadOnly(true);
		_sharedProperties[50] = makeSingleSharedInstance(50);
		if (_sharedProperties[50] != null) _sharedProperties[50].setReadOnly(true);
		_sharedProperties[51] = makeSingleSharedInstance(51);
		if (_sharedProperties[51] != null) _sharedProperties[51].setReadOnly(true);
		_sharedProperties[52] = makeSingleSharedInstance(52);
		if (_sharedProperties[52] != null) _sharedProperties[52].setReadOnly(true);
		_sharedProperties[53] = makeSingleSharedInstance(53);
		if (_sharedProperties[53] != null) _sharedProperties[53].setReadOnly(true);
		_sharedProperties[54] = makeSingleSharedInstance(54);
		if (_sharedProperties[54] != null) _sharedProperties[54].setReadOnly(true);
		_sharedProperties[55] = makeSingleSharedInstance(55);
		if (_sharedProperties[55] != null) _sharedProperties[55].setReadOnly(true);
		_sharedProperties[56] = makeSingleSharedInstance(56);
		if (_sharedProperties[56] != null) _sharedProperties[56].setReadOnly(true);
		_sharedProperties[57] = makeSingleSharedInstance(57);
		if (_sharedProperties[57] != null) _sharedProperties[57].setReadOnly(true);
		_sharedProperties[58] = makeSingleSharedInstance(58);
		if (_sharedProperties[58] != null) _sharedProperties[58].setReadOnly(true);
		_sharedProperties[59] = makeSingleSharedInstance(59);
		if (_sharedProperties[59] != null) _sharedProperties[59].setReadOnly(true);
		_sharedProperties[60] = makeSingleSharedInstance(60);
		if (_sharedProperties[60] != null) _sharedProperties[60].setReadOnly(true);
		_sharedProperties[61] = makeSingleSharedInstance(61);
		if (_sharedProperties[61] != null) _sharedProperties[61].setReadOnly(true);
		_sharedProperties[62] = makeSingleSharedInstance(62);
		if (_sharedProperties[62] != null) _sharedProperties[62].setReadOnly(true);
		_sharedProperties[63] = makeSingleSharedInstance(63);
		if (_sharedProperties[63] != null) _sharedProperties[63].setReadOnly(true);
		_sharedProperties[64] = makeSingleSharedInstance(64);
		if (_sharedProperties[64] != null) _sharedProperties[64].setReadOnly(true);
		_sharedProperties[65] = makeSingleSharedInstance(65);
		if (_sharedProperties[65] != null) _sharedProperties[65].setReadOnly(true);
		_sharedProperties[66] = makeSingleSharedInstance(66);
		if (_sharedProperties[66] != null) _sharedProperties[66].setReadOnly(true);
		_sharedProperties[67] = makeSingleSharedInstance(67);
		if (_sharedProperties[67] != null) _sharedProperties[67].setReadOnly(true);
		_sharedProperties[68] = makeSingleSharedInstance(68);
		if (_sharedProperties[68] != null) _sharedProperties[68].setReadOnly(true);
		_sharedProperties[69] = makeSingleSharedInstance(69);
		if (_sharedProperties[69] != null) _sharedProperties[69].setReadOnly(true);
		// Within each pair the store comes before the lock: the object is placed in slot 70 first
		// and only then given setReadOnly(true). Swapping the two lines would call setReadOnly on
		// whatever slot 70 held before, not on the new object. On a first call that old value is
		// null, and the null test would then skip locking the new object entirely.
		_sharedProperties[70] = makeSingleSharedInstance(70);
		if (_sharedProperties[70] != null) _sharedProperties[70].setReadOnly(true);
		_sharedProperties[71] = makeSingleSharedInstance(71);
		if (_sharedProperties[71] != null) _sharedProperties[71].setReadOnly(true);
		_sharedProperties[72] = makeSingleSharedInstance(72);
		if (_sharedProperties[72] != null) _sharedProperties[72].setReadOnly(true);
		_sharedProperties[73] = makeSingleSharedInstance(73);
		if (_sharedProperties[73] != null) _sharedProperties[73].setReadOnly(true);
		_sharedProperties[74] = makeSingleSharedInstance(74);
		if (_sharedProperties[74] != null) _sharedProperties[74].setReadOnly(true);
		_sharedProperties[75] = makeSingleSharedInstance(75);
		if (_sharedProperties[75] != null) _sharedProperties[75].setReadOnly(true);
		_sharedProperties[76] = makeSingleSharedInstance(76);
		if (_sharedProperties[76] != null) _sharedProperties[76].setReadOnly(true);
		_sharedProperties[77] = makeSingleSharedInstance(77);
		if (_sharedProperties[77] != null) _sharedProperties[77].setReadOnly(true);
		_sharedProperties[78] = makeSingleSharedInstance(78);
		if (_sharedProperties[78] != null) _sharedProperties[78].setReadOnly(true);
		_sharedProperties[79] = makeSingleSharedInstance(79);
		if (_sharedProperties[79] != null) _sharedProperties[79].setReadOnly(true);
		_sharedProperties[80] = makeSingleSharedInstance(80);
		if (_sharedProperties[80] != null) _sharedProperties[80].setReadOnly(true);
		_sharedProperties[81] = makeSingleSharedInstance(81);
		if (_sharedProperties[81] != null) _sharedProperties[81].setReadOnly(true);
		_sharedProperties[82] = makeSingleSharedInstance(82);
		if (_sharedProperties[82] != null) _sharedProperties[82].setReadOnly(true);
		_sharedProperties[83] = makeSingleSharedInstance(83);
		if (_sharedProperties[83] != null) _sharedProperties[83].setReadOnly(true);
		_sharedProperties[84] = makeSingleSharedInstance(84);
		if (_sharedProperties[84] != null) _sharedProperties[84].setReadOnly(true);
		_sharedProperties[85] = makeSingleSharedInstance(85);
		if (_sharedProperties[85] != null) _sharedProperties[85].setReadOnly(true);
		_sharedProperties[86] = makeSingleSharedInstance(86);
		if (_sharedProperties[86] != null) _sharedProperties[86].setReadOnly(true);
		_sharedProperties[87] = makeSingleSharedInstance(87);
		if (_sharedProperties[87] != null) _sharedProperties[87].setReadOnly(true);
		_sharedProperties[88] = makeSingleSharedInstance(88);
		if (_sharedProperties[88] != null) _sharedProperties[88].setReadOnly(true);
		_sharedProperties[89] = makeSingleSharedInstance(89);
		if (_sharedProperties[89] != null) _sharedProperties[89].setReadOnly(true);
		_sharedProperties[90] = makeSingleSharedInstance(90);
		if (_sharedProperties[90] != null) _sharedProperties[90].setReadOnly(true);
		_sharedProperties[91] = makeSingleSharedInstance(91);
		if (_sharedProperties[91] != null) _sharedProperties[91].setReadOnly(true);
		_sharedProperties[92] = makeSingleSharedInstance(92);
		if (_sharedProperties[92] != null) _sharedProperties[92].setReadOnly(true);
		_sharedProperties[93] = makeSingleSharedInstance(93);
		if (_sharedProperties[93] != null) _sharedProperties[93].setReadOnly(true);
		_sharedProperties[94] = makeSingleSharedInstance(94);
		if (_sharedProperties[94] != null) _sharedProperties[94].setReadOnly(true);
		// Each step names its number four times across its two lines: as the slot written, as the
		// factory argument, and twice as the slot tested and locked. All four must match. If they
		// drift apart, for example storing the result of makeSingleSharedInstance(95) in slot 96,
		// the table would hold the object for one number under another. The lock line could then
		// act on a different slot from the one just written.
		_sharedProperties[95] = makeSingleSharedInstance(95);
		if (_sharedProperties[95] != null) _sharedProperties[95].setReadOnly(true);
		_sharedProperties[96] = makeSingleSharedInstance(96);
		if (_sharedProperties[96] != null) _sharedProperties[96].setReadOnly(true);
		_sharedProperties[97] = makeSingleSharedInstance(97);
		if (_sharedProperties[97] != null) _sharedProperties[97].setReadOnly(true);
		_sharedProperties[98] = makeSingleSharedInstance(98);
		if (_sharedProperties[98] != null) _sharedProperties[98].setReadOnly(true);
		_sharedProperties[99] = makeSingleSharedInstance(99);
		if (_sharedProperties[99] != null) _sharedProperties[99].setReadOnly(true);
		_sharedProperties[100] = makeSingleSharedInstance(100);
		if (_sharedProperties[100] != null) _sharedProperties[100].setReadOnly(true);
		_sharedProperties[101] = makeSingleSharedInstance(101);
		if (_sharedProperties[101] != null) _sharedProperties[101].setReadOnly(true);
		_sharedProperties[102] = makeSingleSharedInstance(102);
		if (_sharedProperties[102] != null) _sharedProperties[102].setReadOnly(true);
		_sharedProperties[103] = makeSingleSharedInstance(103);
		if (_sharedProperties[103] != null) _sharedProperties[103].setReadOnly(true);
		_sharedProperties[104] = makeSingleSharedInstance(104);
		if (_sharedProperties[104] != null) _sharedProperties[104].setReadOnly(true);
		_sharedProperties[105] = makeSingleSharedInstance(105);
		if (_sharedProperties[105] != null) _sharedProperties[105].setReadOnly(true);
		_sharedProperties[106] = makeSingleSharedInstance(106);
		if (_sharedProperties[106] != null) _sharedProperties[106].setReadOnly(true);
		_sharedProperties[107] = makeSingleSharedInstance(107);
		if (_sharedProperties[107] != null) _sharedProperties[107].setReadOnly(true);
		_sharedProperties[108] = makeSingleSharedInstance(108);
		if (_sharedProperties[108] != null) _sharedProperties[108].setReadOnly(true);
		_sharedProperties[109] = makeSingleSharedInstance(109);
		if (_sharedProperties[109] != null) _sharedProperties[109].setReadOnly(true);
		_sharedProperties[110] = makeSingleSharedInstance(110);
		if (_sharedProperties[110] != null) _sharedProperties[110].setReadOnly(true);
		_sharedProperties[111] = makeSingleSharedInstance(111);
		if (_sharedProperties[111] != null) _sharedProperties[111].setReadOnly(true);
		_sharedProperties[112] = makeSingleSharedInstance(112);
		if (_sharedProperties[112] != null) _sharedProperties[112].setReadOnly(true);
		_sharedProperties[113] = makeSingleSharedInstance(113);
		if (_sharedProperties[113] != null) _sharedProperties[113].setReadOnly(true);
		_sharedProperties[114] = makeSingleSharedInstance(114);
		if (_sharedProperties[114] != null) _sharedProperties[114].setReadOnly(true);
		_sharedProperties[115] = makeSingleSharedInstance(115);
		if (_sharedProperties[115] != null) _sharedProperties[115].setReadOnly(true);
		_sharedProperties[116] = makeSingleSharedInstance(116);
		if (_sharedProperties[116] != null) _sharedProperties[116].setReadOnly(true);
		_sharedProperties[117] = makeSingleSharedInstance(117);
		if (_sharedProperties[117] != null) _sharedProperties[117].setReadOnly(true);
		_sharedProperties[118] = makeSingleSharedInstance(118);
		if (_sharedProperties[118] != null) _sharedProperties[118].setReadOnly(true);
		_sharedProperties[119] = makeSingleSharedInstance(119);
		if (_sharedProperties[119] != null) _sharedProperties[119].setReadOnly(true);
		// The returned object is stored as it is, with no check that it is new or distinct from
		// objects already in the table. If a subclass returned the same Property object for number
		// 120 and for another number, both slots would refer to that one object. setReadOnly(true)
		// would then be called on it once per slot. Whatever a repeated setReadOnly call does is
		// decided by Property, not here.
		_sharedProperties[120] = makeSingleSharedInstance(120);
		if (_sharedProperties[120] != null) _sharedProperties[120].setReadOnly(true);
		_sharedProperties[121] = makeSingleSharedInstance(121);
		if (_sharedProperties[121] != null) _sharedProperties[121].setReadOnly(true);
		_sharedProperties[122] = makeSingleSharedInstance(122);
		if (_sharedProperties[122] != null) _sharedProperties[122].setReadOnly(true);
		_sharedProperties[123] = makeSingleSharedInstance(123);
		if (_sharedProperties[123] != null) _sharedProperties[123].setReadOnly(true);
		_sharedProperties[124] = makeSingleSharedInstance(124);
		if (_sharedProperties[124] != null) _sharedProperties[124].setReadOnly(true);
		_sharedProperties[125] = makeSingleSharedInstance(125);
		if (_sharedProperties[125] != null) _sharedProperties[125].setReadOnly(true);
		_sharedProperties[126] = makeSingleSharedInstance(126);
		if (_sharedProperties[126] != null) _sharedProperties[126].setReadOnly(true);
		_sharedProperties[127] = makeSingleSharedInstance(127);
		if (_sharedProperties[127] != null) _sharedProperties[127].setReadOnly(true);
		_sharedProperties[128] = makeSingleSharedInstance(128);
		if (_sharedProperties[128] != null) _sharedProperties[128].setReadOnly(true);
		_sharedProperties[129] = makeSingleSharedInstance(129);
		if (_sharedProperties[129] != null) _sharedProperties[129].setReadOnly(true);
		_sharedProperties[130] = makeSingleSharedInstance(130);
		if (_sharedProperties[130] != null) _sharedProperties[130].setReadOnly(true);
		_sharedProperties[131] = makeSingleSharedInstance(131);
		if (_sharedProperties[131] != null) _sharedProperties[131].setReadOnly(true);
		_sharedProperties[132] = makeSingleSharedInstance(132);
		if (_sharedProperties[132] != null) _sharedProperties[132].setReadOnly(true);
		_sharedProperties[133] = makeSingleSharedInstance(133);
		if (_sharedProperties[133] != null) _sharedProperties[133].setReadOnly(true);
		_sharedProperties[134] = makeSingleSharedInstance(134);
		if (_sharedProperties[134] != null) _sharedProperties[134].setReadOnly(true);
		_sharedProperties[135] = makeSingleSharedInstance(135);
		if (_sharedProperties[135] != null) _sharedProperties[135].setReadOnly(true);
		_sharedProperties[136] = makeSingleSharedInstance(136);
		if (_sharedProperties[136] != null) _sharedProperties[136].setReadOnly(true);
		_sharedProperties[137] = makeSingleSharedInstance(137);
		if (_sharedProperties[137] != null) _sharedProperties[137].setReadOnly(true);
		_sharedProperties[138] = makeSingleSharedInstance(138);
		if (_sharedProperties[138] != null) _sharedProperties[138].setReadOnly(true);
		_sharedProperties[139] = makeSingleSharedInstance(139);
		if (_sharedProperties[139] != null) _sharedProperties[139].setReadOnly(true);
		_sharedProperties[140] = makeSingleSharedInstance(140);
		if (_sharedProperties[140] != null) _sharedProperties[140].setReadOnly(true);
		_sharedProperties[141] = makeSingleSharedInstance(141);
		if (_sharedProperties[141] != null) _sharedProperties[141].setReadOnly(true);
		_sharedProperties[142] = makeSingleSharedInstance(142);
		if (_sharedProperties[142] != null) _sharedProperties[142].setReadOnly(true);
		_sharedProperties[143] = makeSingleSharedInstance(143);
		if (_sharedProperties[143] != null) _sharedProperties[143].setReadOnly(true);
		_sharedProperties[144] = makeSingleSharedInstance(144);
		if (_sharedProperties[144] != null) _sharedProperties[144].setReadOnly(true);
		// Nothing ties this call sequence to the array length except the literal indexes. Each one
		// must stay within 0 to 343, the range of an array created with length 344. Every number
		// written in this method falls in that range, the lowest being 1 and the highest 343.
		_sharedProperties[145] = makeSingleSharedInstance(145);
		if (_sharedProperties[145] != null) _sharedProperties[145].setReadOnly(true);
		_sharedProperties[146] = makeSingleSharedInstance(146);
		if (_sharedProperties[146] != null) _sharedProperties[146].setReadOnly(true);
		_sharedProperties[147] = makeSingleSharedInstance(147);
		if (_sharedProperties[147] != null) _sharedProperties[147].setReadOnly(true);
		_sharedProperties[148] = makeSingleSharedInstance(148);
		if (_sharedProperties[148] != null) _sharedProperties[148].setReadOnly(true);
		_sharedProperties[149] = makeSingleSharedInstance(149);
		if (_sharedProperties[149] != null) _sharedProperties[149].setReadOnly(true);
		_sharedProperties[150] = makeSingleSharedInstance(150);
		if (_sharedProperties[150] != null) _sharedProperties[150].setReadOnly(true);
		_sharedProperties[151] = makeSingleSharedInstance(151);
		if (_sharedProperties[151] != null) _sharedProperties[151].setReadOnly(true);
		_sharedProperties[152] = makeSingleSharedInstance(152);
		if (_sharedProperties[152] != null) _sharedProperties[152].setReadOnly(true);
		_sharedProperties[153] = makeSingleSharedInstance(153);
		if (_sharedProperties[153] != null) _sharedProperties[153].setReadOnly(true);
		_sharedProperties[154] = makeSingleSharedInstance(154);
		if (_sharedProperties[154] != null) _sharedProperties[154].setReadOnly(true);
		_sharedProperties[155] = makeSingleSharedInstance(155);
		if (_sharedProperties[155] != null) _sharedProperties[155].setReadOnly(true);
		_sharedProperties[156] = makeSingleSharedInstance(156);
		if (_sharedProperties[156] != null) _sharedProperties[156].setReadOnly(true);
		_sharedProperties[157] = makeSingleSharedInstance(157);
		if (_sharedProperties[157] != null) _sharedProperties[157].setReadOnly(true);
		_sharedProperties[158] = makeSingleSharedInstance(158);
		if (_sharedProperties[158] != null) _sharedProperties[158].setReadOnly(true);
		_sharedProperties[159] = makeSingleSharedInstance(159);
		if (_sharedProperties[159] != null) _sharedProperties[159].setReadOnly(true);
		_sharedProperties[160] = makeSingleSharedInstance(160);
		if (_sharedProperties[160] != null) _sharedProperties[160].setReadOnly(true);
		_sharedProperties[161] = makeSingleSharedInstance(161);
		if (_sharedProperties[161] != null) _sharedProperties[161].setReadOnly(true);
		_sharedProperties[162] = makeSingleSharedInstance(162);
		if (_sharedProperties[162] != null) _sharedProperties[162].setReadOnly(true);
		_sharedProperties[163] = makeSingleSharedInstance(163);
		if (_sharedProperties[163] != null) _sharedProperties[163].setReadOnly(true);
		_sharedProperties[164] = makeSingleSharedInstance(164);
		if (_sharedProperties[164] != null) _sharedProperties[164].setReadOnly(true);
		_sharedProperties[165] = makeSingleSharedInstance(165);
		if (_sharedProperties[165] != null) _sharedProperties[165].setReadOnly(true);
		_sharedProperties[166] = makeSingleSharedInstance(166);
		if (_sharedProperties[166] != null) _sharedProperties[166].setReadOnly(true);
		_sharedProperties[167] = makeSingleSharedInstance(167);
		if (_sharedProperties[167] != null) _sharedProperties[167].setReadOnly(true);
		_sharedProperties[168] = makeSingleSharedInstance(168);
		if (_sharedProperties[168] != null) _sharedProperties[168].setReadOnly(true);
		_sharedProperties[169] = makeSingleSharedInstance(169);
		if (_sharedProperties[169] != null) _sharedProperties[169].setReadOnly(true);
		// The factory sees only the integer it is given here, 170. Any choice of type or initial
		// value for the object is made inside makeSingleSharedInstance from that number alone,
		// because populateSharedProperties passes no other argument. Its only state is the array
		// itself.
		_sharedProperties[170] = makeSingleSharedInstance(170);
		if (_sharedProperties[170] != null) _sharedProperties[170].setReadOnly(true);
		_sharedProperties[171] = makeSingleSharedInstance(171);
		if (_sharedProperties[171] != null) _sharedProperties[171].setReadOnly(true);
		_sharedProperties[172] = makeSingleSharedInstance(172);
		if (_sharedProperties[172] != null) _sharedProperties[172].setReadOnly(true);
		_sharedProperties[173] = makeSingleSharedInstance(173);
		if (_sharedProperties[173] != null) _sharedProperties[173].setReadOnly(true);
		_sharedProperties[174] = makeSingleSharedInstance(174);
		if (_sharedProperties[174] != null) _sharedProperties[174].setReadOnly(true);
		_sharedProperties[175] = makeSingleSharedInstance(175);
		if (_sharedProperties[175] != null) _sharedProperties[175].setReadOnly(true);
		_sharedProperties[176] = makeSingleSharedInstance(176);
		if (_sharedProperties[176] != null) _sharedProperties[176].setReadOnly(true);
		_sharedProperties[177] = makeSingleSharedInstance(177);
		if (_sharedProperties[177] != null) _sharedProperties[177].setReadOnly(true);
		_sharedProperties[178] = makeSingleSharedInstance(178);
		if (_sharedProperties[178] != null) _sharedProperties[178].setReadOnly(true);
		_sharedProperties[179] = makeSingleSharedInstance(179);
		if (_sharedProperties[179] != null) _sharedProperties[179].setReadOnly(true);
		_sharedProperties[180] = makeSingleSharedInstance(180);
		if (_sharedProperties[180] != null) _sharedProperties[180].setReadOnly(true);
		_sharedProperties[181] = makeSingleSharedInstance(181);
		if (_sharedProperties[181] != null) _sharedProperties[181].setReadOnly(true);
		_sharedProperties[182] = makeSingleSharedInstance(182);
		if (_sharedProperties[182] != null) _sharedProperties[182].setReadOnly(true);
		_sharedProperties[183] = makeSingleSharedInstance(183);
		if (_sharedProperties[183] != null) _sharedProperties[183].setReadOnly(true);
		_sharedProperties[184] = makeSingleSharedInstance(184);
		if (_sharedProperties[184] != null) _sharedProperties[184].setReadOnly(true);
		_sharedProperties[185] = makeSingleSharedInstance(185);
		if (_sharedProperties[185] != null) _sharedProperties[185].setReadOnly(true);
		_sharedProperties[186] = makeSingleSharedInstance(186);
		if (_sharedProperties[186] != null) _sharedProperties[186].setReadOnly(true);
		_sharedProperties[187] = makeSingleSharedInstance(187);
		if (_sharedProperties[187] != null) _sharedProperties[187].setReadOnly(true);
		_sharedProperties[188] = makeSingleSharedInstance(188);
		if (_sharedProperties[188] != null) _sharedProperties[188].setReadOnly(true);
		_sharedProperties[189] = makeSingleSharedInstance(189);
		if (_sharedProperties[189] != null) _sharedProperties[189].setReadOnly(true);
		_sharedProperties[190] = makeSingleSharedInstance(190);
		if (_sharedProperties[190] != null) _sharedProperties[190].setReadOnly(true);
		_sharedProperties[191] = makeSingleSharedInstance(191);
		if (_sharedProperties[191] != null) _sharedProperties[191].setReadOnly(true);
		_sharedProperties[192] = makeSingleSharedInstance(192);
		if (_sharedProperties[192] != null) _sharedProperties[192].setReadOnly(true);
		_sharedProperties[193] = makeSingleSharedInstance(193);
		if (_sharedProperties[193] != null) _sharedProperties[193].setReadOnly(true);
		_sharedProperties[194] = makeSingleSharedInstance(194);
		if (_sharedProperties[194] != null) _sharedProperties[194].setReadOnly(true);
		// The object a caller later reads from slot 195 is the one that had setReadOnly(true)
		// applied. Both the store line and the lock line go through the same array slot, and
		// nothing writes slot 195 between them.
		_sharedProperties[195] = makeSingleSharedInstance(195);
		if (_sharedProperties[195] != null) _sharedProperties[195].setReadOnly(true);
		_sharedProperties[196] = makeSingleSharedInstance(196);
		if (_sharedProperties[196] != null) _sharedProperties[196].setReadOnly(true);
		_sharedProperties[197] = makeSingleSharedInstance(197);
		if (_sharedProperties[197] != null) _sharedProperties[197].setReadOnly(true);
		_sharedProperties[198] = makeSingleSharedInstance(198);
		if (_sharedProperties[198] != null) _sharedProperties[198].setReadOnly(true);
		_sharedProperties[199] = makeSingleSharedInstance(199);
		if (_sharedProperties[199] != null) _sharedProperties[199].setReadOnly(true);
		_sharedProperties[200] = makeSingleSharedInstance(200);
		if (_sharedProperties[200] != null) _sharedProperties[200].setReadOnly(true);
		_sharedProperties[201] = makeSingleSharedInstance(201);
		if (_sharedProperties[201] != null) _sharedProperties[201].setReadOnly(true);
		_sharedProperties[202] = makeSingleSharedInstance(202);
		if (_sharedProperties[202] != null) _sharedProperties[202].setReadOnly(true);
		_sharedProperties[203] = makeSingleSharedInstance(203);
		if (_sharedProperties[203] != null) _sharedProperties[203].setReadOnly(true);
		_sharedProperties[204] = makeSingleSharedInstance(204);
		if (_sharedProperties[204] != null) _sharedProperties[204].setReadOnly(true);
		_sharedProperties[205] = makeSingleSharedInstance(205);
		if (_sharedProperties[205] != null) _sharedProperties[205].setReadOnly(true);
		_sharedProperties[206] = makeSingleSharedInstance(206);
		if (_sharedProperties[206] != null) _sharedProperties[206].setReadOnly(true);
		_sharedProperties[207] = makeSingleSharedInstance(207);
		if (_sharedProperties[207] != null) _sharedProperties[207].setReadOnly(true);
		_sharedProperties[208] = makeSingleSharedInstance(208);
		if (_sharedProperties[208] != null) _sharedProperties[208].setReadOnly(true);
		_sharedProperties[209] = makeSingleSharedInstance(209);
		if (_sharedProperties[209] != null) _sharedProperties[209].setReadOnly(true);
		_sharedProperties[210] = makeSingleSharedInstance(210);
		if (_sharedProperties[210] != null) _sharedProperties[210].setReadOnly(true);
		_sharedProperties[211] = makeSingleSharedInstance(211);
		if (_sharedProperties[211] != null) _sharedProperties[211].setReadOnly(true);
		_sharedProperties[212] = makeSingleSharedInstance(212);
		if (_sharedProperties[212] != null) _sharedProperties[212].setReadOnly(true);
		_sharedProperties[213] = makeSingleSharedInstance(213);
		if (_sharedProperties[213] != null) _sharedProperties[213].setReadOnly(true);
		_sharedProperties[214] = makeSingleSharedInstance(214);
		if (_sharedProperties[214] != null) _sharedProperties[214].setReadOnly(true);
		_sharedProperties[215] = makeSingleSharedInstance(215);
		if (_sharedProperties[215] != null) _sharedProperties[215].setReadOnly(true);
		_sharedProperties[216] = makeSingleSharedInstance(216);
		if (_sharedProperties[216] != null) _sharedProperties[216].setReadOnly(true);
		_sharedProperties[217] = makeSingleSharedInstance(217);
		if (_sharedProperties[217] != null) _sharedProperties[217].setReadOnly(true);
		_sharedProperties[218] = makeSingleSharedInstance(218);
		if (_sharedProperties[218] != null) _sharedProperties[218].setReadOnly(true);
		_sharedProperties[219] = makeSingleSharedInstance(219);
		if (_sharedProperties[219] != null) _sharedProperties[219].setReadOnly(true);
		// An object that a subclass writes directly into a slot, instead of returning it from
		// makeSingleSharedInstance, does not pass through the setReadOnly(true) step shown here. A
		// later call to populateSharedProperties replaces such an object if its number is on this
		// list, as 220 is.
		_sharedProperties[220] = makeSingleSharedInstance(220);
		if (_sharedProperties[220] != null) _sharedProperties[220].setReadOnly(true);
		_sharedProperties[221] = makeSingleSharedInstance(221);
		if (_sharedProperties[221] != null) _sharedProperties[221].setReadOnly(true);
		_sharedProperties[222] = makeSingleSharedInstance(222);
		if (_sharedProperties[222] != null) _sharedProperties[222].setReadOnly(true);
		_sharedProperties[223] = makeSingleSharedInstance(223);
		if (_sharedProperties[223] != null) _sharedProperties[223].setReadOnly(true);
		_sharedProperties[224] = makeSingleSharedInstance(224);
		if (_sharedProperties[224] != null) _sharedProperties[224].setReadOnly(true);
		_sharedProperties[225] = makeSingleSharedInstance(225);
		if (_sharedProperties[225] != null) _sharedProperties[225].setReadOnly(true);
		_sharedProperties[226] = makeSingleSharedInstance(226);
		if (_sharedProperties[226] != null) _sharedProperties[226].setReadOnly(true);
		_sharedProperties[227] = makeSingleSharedInstance(227);
		if (_sharedProperties[227] != null) _sharedProperties[227].setReadOnly(true);
		_sharedProperties[228] = makeSingleSharedInstance(228);
		if (_sharedProperties[228] != null) _sharedProperties[228].setReadOnly(true);
		_sharedProperties[229] = makeSingleSharedInstance(229);
		if (_sharedProperties[229] != null) _sharedProperties[229].setReadOnly(true);
		_sharedProperties[230] = makeSingleSharedInstance(230);
		if (_sharedProperties[230] != null) _sharedProperties[230].setReadOnly(true);
		// Number 231 closes the first contiguous run. The next step jumps to 254, so the 22
		// numbers 232 through 253 are never requested from the factory and never written by this
		// method.
		_sharedProperties[231] = makeSingleSharedInstance(231);
		if (_sharedProperties[231] != null) _sharedProperties[231].setReadOnly(true);
		// The list resumes here with a short run of 254 through 261, eight numbers. Slots 232 to
		// 253 keep their prior contents, null on a fresh object, whatever makeSingleSharedInstance
		// would have returned for those numbers.
		_sharedProperties[254] = makeSingleSharedInstance(254);
		if (_sharedProperties[254] != null) _sharedProperties[254].setReadOnly(true);
		_sharedProperties[255] = makeSingleSharedInstance(255);
		if (_sharedProperties[255] != null) _sharedProperties[255].setReadOnly(true);
		_sharedProperties[256] = makeSingleSharedInstance(256);
		if (_sharedProperties[256] != null) _sharedProperties[256].setReadOnly(true);
		_sharedProperties[257] = makeSingleSharedInstance(257);
		if (_sharedProperties[257] != null) _sharedProperties[257].setReadOnly(true);
		_sharedProperties[258] = makeSingleSharedInstance(258);
		if (_sharedProperties[258] != null) _sharedProperties[258].setReadOnly(true);
		_sharedProperties[259] = makeSingleSharedInstance(259);
		if (_sharedProperties[259] != null) _sharedProperties[259].setReadOnly(true);
		_sharedProperties[260] = makeSingleSharedInstance(260);
		if (_sharedProperties[260] != null) _sharedProperties[260].setReadOnly(true);
		// Number 261 ends the run of eight. 262 is the single number skipped before the next run,
		// so slot 262 is left alone and this method never calls makeSingleSharedInstance with 262.
		_sharedProperties[261] = makeSingleSharedInstance(261);
		if (_sharedProperties[261] != null) _sharedProperties[261].setReadOnly(true);
		// A run of sixteen numbers, 263 through 278, starts here.
		_sharedProperties[263] = makeSingleSharedInstance(263);
		if (_sharedProperties[263] != null) _sharedProperties[263].setReadOnly(true);
		_sharedProperties[264] = makeSingleSharedInstance(264);
		if (_sharedProperties[264] != null) _sharedProperties[264].setReadOnly(true);
		_sharedProperties[265] = makeSingleSharedInstance(265);
		if (_sharedProperties[265] != null) _sharedProperties[265].setReadOnly(true);
		_sharedProperties[266] = makeSingleSharedInstance(266);
		if (_sharedProperties[266] != null) _sharedProperties[266].setReadOnly(true);
		_sharedProperties[267] = makeSingleSharedInstance(267);
		if (_sharedProperties[267] != null) _sharedProperties[267].setReadOnly(true);
		_sharedProperties[268] = makeSingleSharedInstance(268);
		if (_sharedProperties[268] != null) _sharedProperties[268].setReadOnly(true);
		_sharedProperties[269] = makeSingleSharedInstance(269);
		if (_sharedProperties[269] != null) _sharedProperties[269].setReadOnly(true);
		_sharedProperties[270] = makeSingleSharedInstance(270);
		if (_sharedProperties[270] != null) _sharedProperties[270].setReadOnly(true);
		_sharedProperties[271] = makeSingleSharedInstance(271);
		if (_sharedProperties[271] != null) _sharedProperties[271].setReadOnly(true);
		_sharedProperties[272] = makeSingleSharedInstance(272);
		if (_sharedProperties[272] != null) _sharedProperties[272].setReadOnly(true);
		_sharedProperties[273] = makeSingleSharedInstance(273);
		if (_sharedProperties[273] != null) _sharedProperties[273].setReadOnly(true);
		_sharedProperties[274] = makeSingleSharedInstance(274);
		if (_sharedProperties[274] != null) _sharedProperties[274].setReadOnly(true);
		_sharedProperties[275] = makeSingleSharedInstance(275);
		if (_sharedProperties[275] != null) _sharedProperties[275].setReadOnly(true);
		_sharedProperties[276] = makeSingleSharedInstance(276);
		if (_sharedProperties[276] != null) _sharedProperties[276].setReadOnly(true);
		_sharedProperties[277] = makeSingleSharedInstance(277);
		if (_sharedProperties[277] != null) _sharedProperties[277].setReadOnly(true);
		// 278 is the last number of this run; the list then skips the eleven numbers 279 through
		// 289.
		_sharedProperties[278] = makeSingleSharedInstance(278);
		if (_sharedProperties[278] != null) _sharedProperties[278].setReadOnly(true);
		// A run of fourteen numbers, 290 through 303, starts here. As with every step, each one
		// either fills and locks its slot or, on a null result, leaves it null.
		_sharedProperties[290] = makeSingleSharedInstance(290);
		if (_sharedProperties[290] != null) _sharedProperties[290].setReadOnly(true);
		_sharedProperties[291] = makeSingleSharedInstance(291);
		if (_sharedProperties[291] != null) _sharedProperties[291].setReadOnly(true);
		_sharedProperties[292] = makeSingleSharedInstance(292);
		if (_sharedProperties[292] != null) _sharedProperties[292].setReadOnly(true);
		_sharedProperties[293] = makeSingleSharedInstance(293);
		if (_sharedProperties[293] != null) _sharedProperties[293].setReadOnly(true);
		_sharedProperties[294] = makeSingleSharedInstance(294);
		if (_sharedProperties[294] != null) _sharedProperties[294].setReadOnly(true);
		_sharedProperties[295] = makeSingleSharedInstance(295);
		if (_sharedProperties[295] != null) _sharedProperties[295].setReadOnly(true);
		_sharedProperties[296] = makeSingleSharedInstance(296);
		if (_sharedProperties[296] != null) _sharedProperties[296].setReadOnly(true);
		_sharedProperties[297] = makeSingleSharedInstance(297);
		if (_sharedProperties[297] != null) _sharedProperties[297].setReadOnly(true);
		_sharedProperties[298] = makeSingleSharedInstance(298);
		if (_sharedProperties[298] != null) _sharedProperties[298].setReadOnly(true);
		// Each pair is independent of its neighbours. A null result here affects only slot 299,
		// and the step for 300 still runs.
		_sharedProperties[299] = makeSingleSharedInstance(299);
		if (_sharedProperties[299] != null) _sharedProperties[299].setReadOnly(true);
		_sharedProperties[300] = makeSingleSharedInstance(300);
		if (_sharedProperties[300] != null) _sharedProperties[300].setReadOnly(true);
		_sharedProperties[301] = makeSingleSharedInstance(301);
		if (_sharedProperties[301] != null) _sharedProperties[301].setReadOnly(true);
		_sharedProperties[302] = makeSingleSharedInstance(302);
		if (_sharedProperties[302] != null) _sharedProperties[302].setReadOnly(true);
		_sharedProperties[303] = makeSingleSharedInstance(303);
		if (_sharedProperties[303] != null) _sharedProperties[303].setReadOnly(true);
		// 304 is skipped, so this run covers only 305 through 308, four numbers.
		_sharedProperties[305] = makeSingleSharedInstance(305);
		if (_sharedProperties[305] != null) _sharedProperties[305].setReadOnly(true);
		_sharedProperties[306] = makeSingleSharedInstance(306);
		if (_sharedProperties[306] != null) _sharedProperties[306].setReadOnly(true);
		_sharedProperties[307] = makeSingleSharedInstance(307);
		if (_sharedProperties[307] != null) _sharedProperties[307].setReadOnly(true);
		_sharedProperties[308] = makeSingleSharedInstance(308);
		if (_sharedProperties[308] != null) _sharedProperties[308].setReadOnly(true);
		// 309 is skipped. The run starting at 310 reaches 338, twenty-nine numbers, the longest
		// after the opening run of 231.
		_sharedProperties[310] = makeSingleSharedInstance(310);
		if (_sharedProperties[310] != null) _sharedProperties[310].setReadOnly(true);
		_sharedProperties[311] = makeSingleSharedInstance(311);
		if (_sharedProperties[311] != null) _sharedProperties[311].setReadOnly(true);
		_sharedProperties[312] = makeSingleSharedInstance(312);
		if (_sharedProperties[312] != null) _sharedProperties[312].setReadOnly(true);
		_sharedProperties[313] = makeSingleSharedInstance(313);
		if (_sharedProperties[313] != null) _sharedProperties[313].setReadOnly(true);
		_sharedProperties[314] = makeSingleSharedInstance(314);
		if (_sharedProperties[314] != null) _sharedProperties[314].setReadOnly(true);
		_sharedProperties[315] = makeSingleSharedInstance(315);
		if (_sharedProperties[315] != null) _sharedProperties[315].setReadOnly(true);
		_sharedProperties[316] = makeSingleSharedInstance(316);
		if (_sharedProperties[316] != null) _sharedProperties[316].setReadOnly(true);
		_sharedProperties[317] = makeSingleSharedInstance(317);
		if (_sharedProperties[317] != null) _sharedProperties[317].setReadOnly(true);
		_sharedProperties[318] = makeSingleSharedInstance(318);
		if (_sharedProperties[318] != null) _sharedProperties[318].setReadOnly(true);
		_sharedProperties[319] = makeSingleSharedInstance(319);
		if (_sharedProperties[319] != null) _sharedProperties[319].setReadOnly(true);
		_sharedProperties[320] = makeSingleSharedInstance(320);
		if (_sharedProperties[320] != null) _sharedProperties[320].setReadOnly(true);
		// No step reads its slot before writing it, so the previous value of slot 321 has no
		// effect on the result; the old reference is simply replaced.
		_sharedProperties[321] = makeSingleSharedInstance(321);
		if (_sharedProperties[321] != null) _sharedProperties[321].setReadOnly(true);
		_sharedProperties[322] = makeSingleSharedInstance(322);
		if (_sharedProperties[322] != null) _sharedProperties[322].setReadOnly(true);
		_sharedProperties[323] = makeSingleSharedInstance(323);
		if (_sharedProperties[323] != null) _sharedProperties[323].setReadOnly(true);
		_sharedProperties[324] = makeSingleSharedInstance(324);
		if (_sharedProperties[324] != null) _sharedProperties[324].setReadOnly(true);
		_sharedProperties[325] = makeSingleSharedInstance(325);
		if (_sharedProperties[325] != null) _sharedProperties[325].setReadOnly(true);
		_sharedProperties[326] = makeSingleSharedInstance(326);
		if (_sharedProperties[326] != null) _sharedProperties[326].setReadOnly(true);
		_sharedProperties[327] = makeSingleSharedInstance(327);
		if (_sharedProperties[327] != null) _sharedProperties[327].setReadOnly(true);
		_sharedProperties[328] = makeSingleSharedInstance(328);
		if (_sharedProperties[328] != null) _sharedProperties[328].setReadOnly(true);
		_sharedProperties[329] = makeSingleSharedInstance(329);
		if (_sharedProperties[329] != null) _sharedProperties[329].setReadOnly(true);
		_sharedProperties[330] = makeSingleSharedInstance(330);
		if (_sharedProperties[330] != null) _sharedProperties[330].setReadOnly(true);
		// All writes go through literal indexes, so searching this method for a number shows at
		// once whether it is filled here. A number absent from the text is one that
		// populateSharedProperties never touches.
		_sharedProperties[331] = makeSingleSharedInstance(331);
		if (_sharedProperties[331] != null) _sharedProperties[331].setReadOnly(true);
		_sharedProperties[332] = makeSingleSharedInstance(332);
		if (_sharedProperties[332] != null) _sharedProperties[332].setReadOnly(true);
		_sharedProperties[333] = makeSingleSharedInstance(333);
		if (_sharedProperties[333] != null) _sharedProperties[333].setReadOnly(true);
		_sharedProperties[334] = makeSingleSharedInstance(334);
		if (_sharedProperties[334] != null) _sharedProperties[334].setReadOnly(true);
		_sharedProperties[335] = makeSingleSharedInstance(335);
		if (_sharedProperties[335] != null) _sharedProperties[335].setReadOnly(true);
		_sharedProperties[336] = makeSingleSharedInstance(336);
		if (_sharedProperties[336] != null) _sharedProperties[336].setReadOnly(true);
		_sharedProperties[337] = makeSingleSharedInstance(337);
		if (_sharedProperties[337] != null) _sharedProperties[337].setReadOnly(true);
		_sharedProperties[338] = makeSingleSharedInstance(338);
		if (_sharedProperties[338] != null) _sharedProperties[338].setReadOnly(true);
		// 339 is skipped, and this final run covers 340 through 343, four numbers.
		_sharedProperties[340] = makeSingleSharedInstance(340);
		if (_sharedProperties[340] != null) _sharedProperties[340].setReadOnly(true);
		_sharedProperties[341] = makeSingleSharedInstance(341);
		if (_sharedProperties[341] != null) _sharedProperties[341].setReadOnly(true);
		_sharedProperties[342] = makeSingleSharedInstance(342);
		if (_sharedProperties[342] != null) _sharedProperties[342].setReadOnly(true);
		// 343 is the highest index the array allows, since its length is 344. A step for 344 or
		// above would fail with ArrayIndexOutOfBoundsException. Under Java's evaluation order for
		// array assignment, the right-hand side runs before the bounds check.
		// makeSingleSharedInstance would therefore already have been called before the store
		// fails, and the exception would end the method with the earlier slots filled.
		_sharedProperties[343] = makeSingleSharedInstance(343);
		// After this last lock the method returns. Across the whole list 306 numbers are
		// requested. The 38 slots never requested are 0, 232 to 253, 262, 279 to 289, 304, 309 and
		// 339, and they keep their prior contents. A lookup by number must allow for a null slot
		// both where the factory returned null and where the number is not on the list.
		if (_sharedProperties[343] != null) _sharedProperties[343].setReadOnly(true);
	}

	/**
	 * Creates the shared Property for the given index; may return null when there is none.
	 * @param ordinal property index
	 */
	public abstract Property makeSingleSharedInstance(int ordinal);
}
