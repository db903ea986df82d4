package com.cyrotec.app.sdk.chat.main;

public final class R {

    public static final class dimen {

        public static final int px_2;

        public static final int px_3 = 755302974;

        public static final int px_4;

        public static final int px_12 = 755302694;

        public static final int px_13 = 755302786;

        public static final int px_14 = 755302797;

        public static final int px_15 = 755302808;

        public static final int px_16 = 755302819;

        public static final int px_17 = 755302830;

        public static final int px_18 = 755302841;

        public static final int px_19 = 755302852;

        public static final int px_20 = 755302864;

        public static final int px_21 = 755302875;

        public static final int px_22 = 755302886;

        public static final int px_23 = 755302897;

        public static final int px_24;

        public static final int px_25 = 755302919;

        public static final int px_26 = 755302930;

        public static final int px_27 = 755302941;

        public static final int px_28;

        public static final int px_29 = 755302963;

        public static final int px_30 = 755302975;

        public static final int px_31 = 755302986;

        public static final int px_32 = 755302997;

        public static final int px_33 = 755303008;

        public static final int px_34 = 755303019;

        public static final int px_35 = 755303030;

        public static final int px_36 = 755303041;

        public static final int px_37 = 755303052;

        public static final int px_38 = 755303063;

        public static final int px_39 = 755303074;

        public static final int px_40;

        public static final int px_41 = 755303097;

        public static final int px_42 = 755303108;

        public static final int px_43 = 755303119;

        public static final int px_44 = 755303130;

        public static final int px_45 = 755303141;

        public static final int px_46 = 755303152;

        public static final int px_47 = 755303163;

        public static final int px_115 = 755302639;

        public static final int px_116 = 755302650;

        public static final int px_117 = 755302661;

        public static final int px_118 = 755302672;

        public static final int px_119 = 755302683;

        public static final int px_120 = 755302695;

        public static final int px_121 = 755302706;

        public static final int px_122 = 755302717;

        public static final int px_123 = 755302728;

        public static final int px_124 = 755302739;

        public static final int px_125 = 755302750;

        public static final int px_126 = 755302761;

        public static final int px_127 = 755302772;

        public static final int px_128 = 755302783;

        public static final int px_129 = 755302785;

        public static final int px_130 = 755302787;

        public static final int px_131 = 755302788;

        public static final int px_132 = 755302789;

        public static final int px_133 = 755302790;

        public static final int px_134 = 755302791;

        public static final int px_135 = 755302792;

        public static final int px_136 = 755302793;

        public static final int px_137 = 755302794;

        public static final int px_138 = 755302795;

        public static final int px_139 = 755302796;

        public static final int px_140 = 755302798;

        public static final int px_141 = 755302799;

        public static final int px_142 = 755302800;

        public static final int px_143 = 755302801;

        public static final int px_144 = 755302802;

        public static final int px_145 = 755302803;

        public static final int px_146 = 755302804;

        public static final int px_147 = 755302805;

        public static final int px_148 = 755302806;

        public static final int px_149 = 755302807;

        public static final int px_150 = 755302809;

        public static final int px_151 = 755302810;

        public static final int px_152 = 755302811;

        public static final int px_153 = 755302812;

        public static final int px_154 = 755302813;

        public static final int px_155 = 755302814;

        public static final int px_156 = 755302815;

        public static final int px_157 = 755302816;

        public static final int px_158 = 755302817;

        public static final int px_159 = 755302818;

        public static final int px_160 = 755302820;

        public static final int px_161 = 755302821;

        public static final int px_162 = 755302822;

        public static final int px_163 = 755302823;

        public static final int px_164 = 755302824;

        public static final int px_165 = 755302825;

        public static final int px_166 = 755302826;

        public static final int px_167 = 755302827;

        public static final int px_168 = 755302828;

        public static final int px_169 = 755302829;

        public static final int px_170 = 755302831;

        public static final int px_171 = 755302832;

        public static final int px_172 = 755302833;

        public static final int px_173 = 755302834;

        public static final int px_174 = 755302835;

        public static final int px_175 = 755302836;

        public static final int px_176 = 755302837;

        public static final int px_177 = 755302838;

        public static final int px_178 = 755302839;

        public static final int px_179 = 755302840;

        public static final int px_180 = 755302842;

        public static final int px_181 = 755302843;

        public static final int px_182 = 755302844;

        public static final int px_183 = 755302845;

        public static final int px_184 = 755302846;

        public static final int px_185 = 755302847;

        public static final int px_186 = 755302848;

        public static final int px_187 = 755302849;

        public static final int px_188 = 755302850;

        public static final int px_189 = 755302851;

        public static final int px_190 = 755302853;

        public static final int px_191 = 755302854;

        public static final int px_192 = 755302855;

        public static final int px_193 = 755302856;

        public static final int px_194 = 755302857;

        public static final int px_195 = 755302858;

        public static final int px_196 = 755302859;

        public static final int px_197 = 755302860;

        public static final int px_198 = 755302861;

        public static final int px_199 = 755302862;

        public static final int px_200 = 755302865;

        public static final int px_201 = 755302866;

        public static final int px_202 = 755302867;

        public static final int px_203 = 755302868;

        public static final int px_204 = 755302869;

        public static final int px_205 = 755302870;

        public static final int px_206 = 755302871;

        public static final int px_207 = 755302872;

        public static final int px_208 = 755302873;

        public static final int px_209 = 755302874;

        public static final int px_210 = 755302876;

        public static final int px_211 = 755302877;

        public static final int px_212 = 755302878;

        public static final int px_213 = 755302879;

        public static final int px_214 = 755302880;

        public static final int px_215 = 755302881;

        public static final int px_216 = 755302882;

        public static final int px_217 = 755302883;

        public static final int px_218 = 755302884;

        public static final int px_219 = 755302885;

        public static final int px_220 = 755302887;

        public static final int px_221 = 755302888;

        public static final int px_222 = 755302889;

        public static final int px_223 = 755302890;

        public static final int px_224 = 755302891;

        public static final int px_225 = 755302892;

        public static final int px_226 = 755302893;

        public static final int px_227 = 755302894;

        public static final int px_228 = 755302895;

        public static final int px_229 = 755302896;

        public static final int px_230 = 755302898;

        public static final int px_231 = 755302899;

        public static final int px_232 = 755302900;

        public static final int px_233 = 755302901;

        public static final int px_234 = 755302902;

        public static final int px_235 = 755302903;

        public static final int px_236 = 755302904;

        public static final int px_237 = 755302905;

        public static final int px_238 = 755302906;

        public static final int px_239 = 755302907;

        public static final int px_240 = 755302909;

        public static final int px_241 = 755302910;

        public static final int px_242 = 755302911;

        public static final int px_243 = 755302912;

        public static final int px_244 = 755302913;

        public static final int px_245 = 755302914;

        public static final int px_246 = 755302915;

        public static final int px_247 = 755302916;

        public static final int px_248 = 755302917;

        public static final int px_249 = 755302918;

        public static final int px_250 = 755302920;

        public static final int px_251 = 755302921;

        public static final int px_252 = 755302922;

        public static final int px_253 = 755302923;

        public static final int px_254 = 755302924;

        public static final int px_255 = 755302925;

        public static final int px_256 = 755302926;

        public static final int px_257 = 755302927;

        public static final int px_258 = 755302928;

        public static final int px_259 = 755302929;

        public static final int px_260 = 755302931;

        public static final int px_261 = 755302932;

        public static final int px_262 = 755302933;

        public static final int px_263 = 755302934;

        public static final int px_264 = 755302935;

        public static final int px_265 = 755302936;

        public static final int px_266 = 755302937;

        public static final int px_267 = 755302938;

        public static final int px_268 = 755302939;

        public static final int px_269 = 755302940;

        public static final int px_270 = 755302942;

        public static final int px_271 = 755302943;

        public static final int px_272 = 755302944;

        public static final int px_273 = 755302945;

        public static final int px_274 = 755302946;

        public static final int px_275 = 755302947;

        public static final int px_276 = 755302948;

        public static final int px_277 = 755302949;

        public static final int px_278 = 755302950;

        public static final int px_279 = 755302951;

        public static final int px_280 = 755302953;

        public static final int px_281 = 755302954;

        public static final int px_282 = 755302955;

        public static final int px_283 = 755302956;

        public static final int px_284 = 755302957;

        public static final int px_285 = 755302958;

        public static final int px_286 = 755302959;

        public static final int px_287 = 755302960;

        public static final int px_288 = 755302961;

        public static final int px_289 = 755302962;

        public static final int px_290 = 755302964;

        public static final int px_291 = 755302965;

        public static final int px_292 = 755302966;

        public static final int px_293 = 755302967;

        public static final int px_294 = 755302968;

        public static final int px_295 = 755302969;

        public static final int px_296 = 755302970;

        public static final int px_297 = 755302971;

        public static final int px_298 = 755302972;

        public static final int px_299 = 755302973;

        public static final int px_300 = 755302976;

        public static final int px_301 = 755302977;

        public static final int px_302 = 755302978;

        public static final int px_303 = 755302979;

        public static final int px_304 = 755302980;

        public static final int px_305 = 755302981;

        public static final int px_306 = 755302982;

        public static final int px_307 = 755302983;

        public static final int px_308 = 755302984;

        public static final int px_309 = 755302985;

        public static final int px_310 = 755302987;

        public static final int px_311 = 755302988;

        public static final int px_312 = 755302989;

        public static final int px_313 = 755302990;

        public static final int px_314 = 755302991;

        public static final int px_315 = 755302992;

        public static final int px_316 = 755302993;

        public static final int px_317 = 755302994;

        public static final int px_318 = 755302995;

        public static final int px_319 = 755302996;

        public static final int px_320 = 755302998;

        public static final int px_321 = 755302999;

        public static final int px_322 = 755303000;

        public static final int px_323 = 755303001;

        public static final int px_324 = 755303002;

        public static final int px_325 = 755303003;

        public static final int px_326 = 755303004;

        public static final int px_327 = 755303005;

        public static final int px_328 = 755303006;

        public static final int px_329 = 755303007;

        public static final int px_330 = 755303009;

        public static final int px_331 = 755303010;

        public static final int px_332 = 755303011;

        public static final int px_333 = 755303012;

        public static final int px_334 = 755303013;

        public static final int px_335 = 755303014;

        public static final int px_336 = 755303015;

        public static final int px_337 = 755303016;

        public static final int px_338 = 755303017;

        public static final int px_339 = 755303018;

        public static final int px_340 = 755303020;

        public static final int px_341 = 755303021;

        public static final int px_342 = 755303022;

        public static final int px_343 = 755303023;

        public static final int px_344 = 755303024;

        public static final int px_345 = 755303025;

        public static final int px_346 = 755303026;

        public static final int px_347 = 755303027;

        public static final int px_348 = 755303028;

        public static final int px_349 = 755303029;

        public static final int px_350 = 755303031;

        public static final int px_351 = 755303032;

        public static final int px_352 = 755303033;

        public static final int px_353 = 755303034;

        public static final int px_354 = 755303035;

        public static final int px_355 = 755303036;

        public static final int px_356 = 755303037;

        public static final int px_357 = 755303038;

        public static final int px_358 = 755303039;

        public static final int px_359 = 755303040;

        public static final int px_360 = 755303042;

        public static final int px_361 = 755303043;

        public static final int px_362 = 755303044;

        public static final int px_363 = 755303045;

        public static final int px_364 = 755303046;

        public static final int px_365 = 755303047;

        public static final int px_366 = 755303048;

        public static final int px_367 = 755303049;

        public static final int px_368 = 755303050;

        public static final int px_369 = 755303051;

        public static final int px_370 = 755303053;

        public static final int px_371 = 755303054;

        public static final int px_372 = 755303055;

        public static final int px_373 = 755303056;

        public static final int px_374 = 755303057;

        public static final int px_375 = 755303058;

        public static final int px_376 = 755303059;

        public static final int px_377 = 755303060;

        public static final int px_378 = 755303061;

        public static final int px_379 = 755303062;

        public static final int px_380 = 755303064;

        public static final int px_381 = 755303065;

        public static final int px_382 = 755303066;

        public static final int px_383 = 755303067;

        public static final int px_384 = 755303068;

        public static final int px_385 = 755303069;

        public static final int px_386 = 755303070;

        public static final int px_387 = 755303071;

        public static final int px_388 = 755303072;

        public static final int px_389 = 755303073;

        public static final int px_390 = 755303075;

        public static final int px_391 = 755303076;

        public static final int px_392 = 755303077;

        public static final int px_393 = 755303078;

        public static final int px_394 = 755303079;

        public static final int px_395 = 755303080;

        public static final int px_396 = 755303081;

        public static final int px_397 = 755303082;

        public static final int px_398 = 755303083;

        public static final int px_399 = 755303084;

        public static final int px_400 = 755303087;

        public static final int px_401 = 755303088;

        public static final int px_402 = 755303089;

        public static final int px_403 = 755303090;

        public static final int px_404 = 755303091;

        public static final int px_405 = 755303092;

        public static final int px_406 = 755303093;

        public static final int px_407 = 755303094;

        public static final int px_408 = 755303095;

        public static final int px_409 = 755303096;

        public static final int px_410 = 755303098;

        public static final int px_411 = 755303099;

        public static final int px_412;

        public static final int px_413 = 755303101;

        public static final int px_414 = 755303102;

        public static final int px_415 = 755303103;

        public static final int px_416 = 755303104;

        public static final int px_417 = 755303105;

        public static final int px_418 = 755303106;

        public static final int px_419 = 755303107;

        public static final int px_420 = 755303109;

        public static final int px_421 = 755303110;

        public static final int px_422 = 755303111;

        public static final int px_423 = 755303112;

        public static final int px_424 = 755303113;

        public static final int px_425 = 755303114;

        public static final int px_426 = 755303115;

        public static final int px_427 = 755303116;

        public static final int px_428 = 755303117;

        public static final int px_429 = 755303118;

        public static final int px_430 = 755303120;

        public static final int px_431 = 755303121;

        public static final int px_432 = 755303122;

        public static final int px_433 = 755303123;

        public static final int px_434 = 755303124;

        public static final int px_435 = 755303125;

        public static final int px_436 = 755303126;

        public static final int px_437 = 755303127;

        public static final int px_438 = 755303128;

        public static final int px_439 = 755303129;

        public static final int px_440 = 755303131;

        public static final int px_441 = 755303132;

        public static final int px_442 = 755303133;

        public static final int px_443 = 755303134;

        public static final int px_444 = 755303135;

        public static final int px_445 = 755303136;

        public static final int px_446 = 755303137;

        public static final int px_447 = 755303138;

        public static final int px_448 = 755303139;

        public static final int px_449 = 755303140;

        public static final int px_450 = 755303142;

        public static final int px_451 = 755303143;

        public static final int px_452 = 755303144;

        public static final int px_453 = 755303145;

        public static final int px_454 = 755303146;

        public static final int px_455 = 755303147;

        public static final int px_456 = 755303148;

        public static final int px_457 = 755303149;

        public static final int px_458 = 755303150;

        public static final int px_459 = 755303151;

        public static final int px_460 = 755303153;

        public static final int px_461 = 755303154;

        public static final int px_462 = 755303155;

        public static final int px_463 = 755303156;

        public static final int px_464 = 755303157;

        public static final int px_465 = 755303158;

        public static final int px_466 = 755303159;

        public static final int px_467 = 755303160;

        public static final int px_468 = 755303161;

        public static final int px_469 = 755303162;

        public static final int px_470 = 755303164;

        public static final int px_471 = 755303165;

        public static final int px_472 = 755303166;

        public static final int px_473 = 755303167;

        public static final int px_1146 = 755302635;

        public static final int px_1147 = 755302636;

        public static final int px_1148 = 755302637;

        public static final int px_1149 = 755302638;

        public static final int px_1150 = 755302640;

        public static final int px_1151 = 755302641;

        public static final int px_1152 = 755302642;

        public static final int px_1153 = 755302643;

        public static final int px_1154 = 755302644;

        public static final int px_1155 = 755302645;

        public static final int px_1156 = 755302646;

        public static final int px_1157 = 755302647;

        public static final int px_1158 = 755302648;

        public static final int px_1159 = 755302649;

        public static final int px_1160 = 755302651;

        public static final int px_1161 = 755302652;

        public static final int px_1162 = 755302653;

        public static final int px_1163 = 755302654;

        public static final int px_1164 = 755302655;

        public static final int px_1165 = 755302656;

        public static final int px_1166 = 755302657;

        public static final int px_1167 = 755302658;

        public static final int px_1168 = 755302659;

        public static final int px_1169 = 755302660;

        public static final int px_1170 = 755302662;

        public static final int px_1171 = 755302663;

        public static final int px_1172 = 755302664;

        public static final int px_1173 = 755302665;

        public static final int px_1174 = 755302666;

        public static final int px_1175 = 755302667;

        public static final int px_1176 = 755302668;

        public static final int px_1177 = 755302669;

        public static final int px_1178 = 755302670;

        public static final int px_1179 = 755302671;

        public static final int px_1180 = 755302673;

        public static final int px_1181 = 755302674;

        public static final int px_1182 = 755302675;

        public static final int px_1183 = 755302676;

        public static final int px_1184 = 755302677;

        public static final int px_1185 = 755302678;

        public static final int px_1186 = 755302679;

        public static final int px_1187 = 755302680;

        public static final int px_1188 = 755302681;

        public static final int px_1189 = 755302682;

        public static final int px_1190 = 755302684;

        public static final int px_1191 = 755302685;

        public static final int px_1192 = 755302686;

        public static final int px_1193 = 755302687;

        public static final int px_1194 = 755302688;

        public static final int px_1195 = 755302689;

        public static final int px_1196 = 755302690;

        public static final int px_1197 = 755302691;

        public static final int px_1198 = 755302692;

        public static final int px_1199 = 755302693;

        public static final int px_1200 = 755302696;

        public static final int px_1201 = 755302697;

        public static final int px_1202 = 755302698;

        public static final int px_1203 = 755302699;

        public static final int px_1204 = 755302700;

        public static final int px_1205 = 755302701;

        public static final int px_1206 = 755302702;

        public static final int px_1207 = 755302703;

        public static final int px_1208 = 755302704;

        public static final int px_1209 = 755302705;

        public static final int px_1210 = 755302707;

        public static final int px_1211 = 755302708;

        public static final int px_1212 = 755302709;

        public static final int px_1213 = 755302710;

        public static final int px_1214 = 755302711;

        public static final int px_1215 = 755302712;

        public static final int px_1216 = 755302713;

        public static final int px_1217 = 755302714;

        public static final int px_1218 = 755302715;

        public static final int px_1219 = 755302716;

        public static final int px_1220 = 755302718;

        public static final int px_1221 = 755302719;

        public static final int px_1222 = 755302720;

        public static final int px_1223 = 755302721;

        public static final int px_1224 = 755302722;

        public static final int px_1225 = 755302723;

        public static final int px_1226 = 755302724;

        public static final int px_1227 = 755302725;

        public static final int px_1228 = 755302726;

        public static final int px_1229 = 755302727;

        public static final int px_1230 = 755302729;

        public static final int px_1231 = 755302730;

        public static final int px_1232 = 755302731;

        public static final int px_1233 = 755302732;

        public static final int px_1234 = 755302733;

        public static final int px_1235 = 755302734;

        public static final int px_1236 = 755302735;

        public static final int px_1237 = 755302736;

        public static final int px_1238 = 755302737;

        public static final int px_1239 = 755302738;

        public static final int px_1240 = 755302740;

        public static final int px_1241 = 755302741;

        public static final int px_1242 = 755302742;

        public static final int px_1243 = 755302743;

        public static final int px_1244 = 755302744;

        public static final int px_1245 = 755302745;

        public static final int px_1246 = 755302746;

        public static final int px_1247 = 755302747;

        public static final int px_1248 = 755302748;

        public static final int px_1249 = 755302749;

        public static final int px_1250 = 755302751;

        public static final int px_1251 = 755302752;

        public static final int px_1252 = 755302753;

        public static final int px_1253 = 755302754;

        public static final int px_1254 = 755302755;

        public static final int px_1255 = 755302756;

        public static final int px_1256 = 755302757;

        public static final int px_1257 = 755302758;

        public static final int px_1258 = 755302759;

        public static final int px_1259 = 755302760;

        public static final int px_1260 = 755302762;

        public static final int px_1261 = 755302763;

        public static final int px_1262 = 755302764;

        public static final int px_1263 = 755302765;

        public static final int px_1264 = 755302766;

        public static final int px_1265 = 755302767;

        public static final int px_1266 = 755302768;

        public static final int px_1267 = 755302769;

        public static final int px_1268 = 755302770;

        public static final int px_1269 = 755302771;

        public static final int px_1270 = 755302773;

        public static final int px_1271 = 755302774;

        public static final int px_1272 = 755302775;

        public static final int px_1273 = 755302776;

        public static final int px_1274 = 755302777;

        public static final int px_1275 = 755302778;

        public static final int px_1276 = 755302779;

        public static final int px_1277 = 755302780;

        public static final int px_1278 = 755302781;

        public static final int px_1279 = 755302782;

        public static final int px_1280 = 755302784;
    }
}
